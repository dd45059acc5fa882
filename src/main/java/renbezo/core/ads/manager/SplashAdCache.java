/*
 * Maps placement ids to loaded splash ads so a later show can pick one up; get returns null when
 * no ad is cached.
 */
package renbezo.core.ads.manager;

import com.windmill.sdk.splash.WMSplashAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preloaded splash ads by placement id.
 */
public class SplashAdCache {
    public static final SplashAdCache INSTANCE = new SplashAdCache();
    public final Map<String, WMSplashAd> ads = new ConcurrentHashMap<>();

    public static SplashAdCache getInstance() {
        return INSTANCE;
    }

    /** A null ad removes the entry. */
    public void put(String placementId, WMSplashAd ad) {
        // ConcurrentHashMap accepts no null values or keys, so a null ad means removal and
        // placementId must be non-null.
        if (ad == null) ads.remove(placementId);
        else ads.put(placementId, ad);
    }

    public WMSplashAd get(String placementId) {
        return ads.get(placementId);
    }
}
