package adsdk.core.core.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preloaded WindMill ads by placement id (luckId).
 */
public class AdCache {
    public static final AdCache INSTANCE = new AdCache();
    public final Map<String, Object> ads = new ConcurrentHashMap<>();

    public static AdCache getInstance() {
        return INSTANCE;
    }

    /** A null ad removes the entry. */
    public void put(String luckId, Object ad) {
        if (ad == null) ads.remove(luckId);
        else ads.put(luckId, ad);
    }

    public Object get(String luckId) {
        return ads.get(luckId);
    }
}
