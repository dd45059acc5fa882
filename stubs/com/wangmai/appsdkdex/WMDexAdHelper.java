// Stand-in for the Wangmai ad SDK's WMDexAdHelper (com.wangmai.appsdkdex): the hosts and report ratio the cloud
// config hands out.
package com.wangmai.appsdkdex;

public class WMDexAdHelper {
    public static String baseApiUrl;
    public static String baseTrackUrl;
    public static int trackEventRatio;
}
