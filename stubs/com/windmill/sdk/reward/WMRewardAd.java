// Stand-in for the ToBid/WindMill SDK's reward ad: loads as described in WMAdBase.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.base.WMAdBase;

/**
 * Unlike the SDK, loads here never fail, so onVideoAdLoadError never fires.
 */
public class WMRewardAd extends WMAdBase {
    public WMRewardAdListener listener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(request.placementId);
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }
}
