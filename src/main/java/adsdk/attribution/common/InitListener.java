package adsdk.attribution.common;

import org.json.JSONObject;

/**
 * Told when an init has loaded its config; code 0 is success, result the click-id result.
 */
public interface InitListener {
    void onInitResult(int code, JSONObject result);
}
