// Stand-in for the vendor ad SDK's LuckWork (com.androidx.provider): loads show no ad. A full-screen/reward load
// reports, on the main thread as the SDK would, an ad shown, its reward earned and the ad closed; a native load adds nothing.
package com.androidx.provider.luck;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.androidx.basis.fore.ent.BasisEntry;
import com.androidx.provider.callback.ResourceCallback;

public class LuckWork {
    public static void loadV(Activity activity, BasisEntry entry, boolean show, ResourceCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onShow();
            callback.onRewardFinish(1, entry == null ? null : entry.getPositionId());
            callback.onClose();
        });
    }

    public static void loadN(Activity activity, BasisEntry entry, ViewGroup container, boolean show, int style) {
    }
}
