// Stand-in for ByteDance's carrier unique-id (UAID) SDK, com.bytedance.ad.common.uaid.identity.UAIDDelegate.
// No carrier answers on this machine: the answer is errCode -1 and no token unless a test sets them.
package com.bytedance.ad.common.uaid.identity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UAIDDelegate {
    public static final UAIDDelegate INSTANCE = new UAIDDelegate();
    public int errCode = -1;
    public String carrier, token;

    public void getUAIDInfoAsync(Context context, final Callback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(errCode, carrier, token);
            }
        });
    }

    public interface Callback {
        void onResult(int errCode, String carrier, String token);
    }
}
