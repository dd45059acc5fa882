// Stand-in for the ToBid/WindMill SDK's interstitial ad: loads as described in WMAdBase.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.base.WMAdBase;

/**
 * Unlike the SDK, loads here never fail, so onInterstitialAdLoadError never fires.
 */
public class WMInterstitialAd extends WMAdBase {
    public WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        super(request.placementId);
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }
}
