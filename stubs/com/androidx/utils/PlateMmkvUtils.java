// Stand-in for the vendor ad SDK's PlateMmkvUtils (com.androidx.utils): its key-value calls on MMKV's default store,
// the same store the app's own stores use.
package com.androidx.utils;

import com.tencent.mmkv.MMKV;

public class PlateMmkvUtils {
    public static void set(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void set(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void set(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void set(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }
}
