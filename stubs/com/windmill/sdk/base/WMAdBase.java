// Stand-in for the ToBid/WindMill SDK's ad base: a load fills no network ad and answers, on the main
// thread, as a load that succeeded; the ad is then ready.
package com.windmill.sdk.base;

import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.models.AdInfo;

public class WMAdBase {
    public final String placementId;
    public boolean ready;
    public WMAdSourceStatusListener statusListener;

    public WMAdBase(String placementId) {
        this.placementId = placementId;
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        statusListener = listener;
    }

    /** Marks the ad loaded and then runs onLoaded on the main thread. */
    public void load(final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (statusListener != null) statusListener.onAdSourceLoadSuccess(new AdInfo(placementId));
                onLoaded.run();
            }
        });
    }
}
