// Stand-in for the Wangmai ad SDK's SharedPreferencesHelper (com.wangmai.common.utils): its SharedPreferences file.
package com.wangmai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private final SharedPreferences prefs;

    private SharedPreferencesHelper(Context context) {
        prefs = context.getSharedPreferences("wm_sdk", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public String getPreferencesString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void savePreferencesString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
