/*
 * Each preload makes a new listener and a new ad for the BASIS_ZERO position's luck id, and loads
 * the ad without showing it.
 */
package renbezo.core.ads.preload;

import android.content.Context;

import com.androidx.basis.BasisTask;
import com.androidx.provider.callback.ClassifyListener;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdRequest;

import renbezo.core.ads.loader.SplashLoadListener;
import renbezo.core.ads.manager.AdManager;

/**
 * Loads the splash ad of the BASIS_ZERO position into SplashAdCache without showing it.
 */
public class SplashPreloader {
    public static final SplashPreloader INSTANCE = new SplashPreloader();

    public void preload(Context context, ClassifyListener listener) {
        String placementId = AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getLuckId();
        SplashLoadListener adListener = new SplashLoadListener();
        WMSplashAd splashAd = new WMSplashAd(context, new WMSplashAdRequest(placementId, null, null), adListener);
        // init follows construction because it needs the ad, and precedes loading because the
        // callbacks read its fields. The null container means the ad is only cached, and preload
        // set to true lets a shown ad start the next preload.
        adListener.init(context, splashAd, null, placementId, null, true, listener);
        splashAd.loadAdOnly();
    }
}
