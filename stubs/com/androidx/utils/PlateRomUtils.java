// Stand-in for the vendor ad SDK's PlateRomUtils (com.androidx.utils): which vendor ROM the device runs.
package com.androidx.utils;

import android.os.Build;

public class PlateRomUtils {
    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }
}
