// Stand-in for the IPD DSP ad SDK's entry class com.ipd.dsp.Dsp: the app id and debug-log switch it holds.
package com.ipd.dsp;

public class Dsp {
    public static String appId;
    public static boolean debugLogEnable;

    public static String getAppId() {
        return appId;
    }

    public static boolean isDebugLogEnable() {
        return debugLogEnable;
    }
}
