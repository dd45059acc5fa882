// Stand-in for the vendor ad SDK's PlateDeviceUtils (com.androidx.utils): device facts.
package com.androidx.utils;

import android.os.Build;

public class PlateDeviceUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
