// Stand-in for the vendor ad SDK's PlateStringUtils (com.androidx.utils): string resources and emptiness checks.
package com.androidx.utils;

public class PlateStringUtils {
    public static String getString(int resId) {
        return PlateContextUtils.getContext().getString(resId);
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotEmptyOrNull(String value) {
        return isNotEmpty(value) && !"null".equals(value);
    }
}
