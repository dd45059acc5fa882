// Stand-in for the vendor ad SDK's PlateContextUtils (com.androidx.utils): holds the application context.
package com.androidx.utils;

import android.content.Context;

public class PlateContextUtils {
    private static Context context;

    public static void setContext(Context value) {
        context = value.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
