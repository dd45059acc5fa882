/*
 * Starts an asynchronous UAID lookup and stores the callback's error code, carrier and token
 * through UaidHelper.
 */
package adsdk.attribution.ads.convert.config;

import android.content.Context;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;

import adsdk.attribution.common.InitListener;

/**
 * Asks the carrier for the UAID and stores its answer.
 */
public class UaidRequest {
    public final Context context;
    public final InitListener listener;

    public UaidRequest(Context context, InitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void request() {
        UAIDDelegate.INSTANCE.getUAIDInfoAsync(context, new UAIDDelegate.Callback() {
            @Override
            public void onResult(int errCode, String carrier, String token) {
                // Stored on every answer, failed ones too, together with the time of storing.
                UaidHelper.saveUaid(context, errCode, carrier, token);
            }
        });
    }
}
