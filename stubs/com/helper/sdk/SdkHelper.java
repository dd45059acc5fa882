// Stand-in for the ad SDK's SdkHelper (com.helper.sdk): start/stop of its background helper; the stand-in runs none.
package com.helper.sdk;

import android.content.Context;

public class SdkHelper {
    public static void start(Context context) {
    }

    public static void stop(Context context) {
    }
}
