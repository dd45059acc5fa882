// Stand-in for the ad-conversion tracking SDK's Tracking (common.tracking): switch and init; it tracks nothing.
package common.tracking.api;

import android.content.Context;

public class Tracking {
    /** The notice options; the stand-in has none to set. */
    public static class Options {
    }

    private static boolean enabled;
    private static AdSdkConfig config;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static Options defaultOptions() {
        return new Options();
    }

    public static void initSdk(Context context, AdSdkConfig adSdkConfig) {
        config = adSdkConfig;
    }
}
