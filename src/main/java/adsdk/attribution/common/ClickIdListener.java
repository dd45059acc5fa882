package adsdk.attribution.common;

import org.json.JSONObject;

/**
 * Told of the click-id result of an init.
 */
public interface ClickIdListener {
    void onResult(JSONObject jsonObject);
}
