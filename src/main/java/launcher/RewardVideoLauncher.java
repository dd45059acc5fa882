package launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipd.dsp.internal.model.AdInfo;

import ads.RewardVideoAdImpl;

/**
 * Plays the current reward ad. The project has no video player, so the ad runs as one watched to
 * its end: shown, completed, rewarded and closed, on the main thread.
 */
public class RewardVideoLauncher {
    public static void show(Context context, Context parentContext, boolean muted) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardVideoAdImpl ad = RewardVideoAdImpl.getInstance();
                if (ad == null) return;
                ad.notifyShow();
                ad.notifyComplete();
                ad.notifyReward();
                ad.close();
            }
        });
    }

    /**
     * Display type 1: the material is loaded first; with nothing to load here it plays at once.
     */
    public static void load(Context context, AdInfo params) {
        show(context, null, true);
    }
}
