/*
 * Builds the params map that each ad request carries from the shared INSTANCE: a fixed OS name,
 * the platform's release, brand and model, EventUrls.VERSION, and the uuid DeviceInfo creates once
 * per process.
 */
package util;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import network.EventUrls;

/**
 * The device and SDK params every ad request carries.
 */
public class ParamProvider {
    public static final ParamProvider INSTANCE = new ParamProvider();

    public static ParamProvider get() {
        return INSTANCE;
    }

    /**
     * Each call returns a new HashMap, so a caller can add keys without changing the map another
     * request got.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("os", "android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("sdk_version", EventUrls.VERSION);
        map.put("uuid", DeviceInfo.getInstance().getUuid());
        return map;
    }
}
