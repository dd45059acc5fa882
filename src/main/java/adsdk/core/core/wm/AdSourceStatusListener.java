/*
 * Writes a debug log line with the network name and network placement id whenever an ad source
 * reports a successful load.
 */
package adsdk.core.core.wm;

import android.util.Log;

import com.windmill.sdk.base.WMAdSourceStatusListener;
import com.windmill.sdk.models.AdInfo;

/**
 * Logs which ad source answered a WindMill load.
 */
public class AdSourceStatusListener implements WMAdSourceStatusListener {
    @Override
    public void onAdSourceLoadSuccess(AdInfo adInfo) {
        Log.d("sig", "ad source loaded " + adInfo.getNetworkName() + " " + adInfo.getNetworkPlacementId());
    }
}
