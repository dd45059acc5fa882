// Stand-in for the ToBid/WindMill SDK's splash ad: loads as described in WMAdBase; showing it puts nothing
// in the container and answers as a splash that was shown and closed.
package com.windmill.sdk.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdBase;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd extends WMAdBase {
    public final WMSplashAdListener listener;

    public WMSplashAd(Context context, WMSplashAdRequest request, WMSplashAdListener listener) {
        super(request.placementId);
        this.listener = listener;
    }

    public void loadAdOnly() {
        load(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdSuccessLoad(placementId);
            }
        });
    }

    public void showAd(ViewGroup container) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdInfo info = new AdInfo(placementId);
                listener.onSplashAdSuccessPresent(info);
                listener.onSplashClosed(info, null);
            }
        });
    }
}
