// Stand-in for the Pangle (CSJ) SDK's entry com.bytedance.sdk.openadsdk.TTAdSdk: its ad manager's version.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {
        public String getSDKVersion() {
            return "0.0.0-stub";
        }
    }
}
