// Stand-in for the Wangmai ad SDK's ConstantInfo (com.wangmai.common.utils): the app's key and token (set by the
// SDK's init; empty until then, only tests set them here) and the creative filters of the cloud config.
package com.wangmai.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ConstantInfo {
    public static final String SP_KEY_BLACKLIST_URL = "wm_blacklist_url";
    public static String appKey = "";
    public static String appToken = "";
    public static List<String> filterMaterialIdList = new ArrayList<>();
    public static List<String> filterMaterialKeyWorldList = new ArrayList<>();

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppToken() {
        return appToken;
    }

    /** The cloud config's permission for external storage. */
    public static boolean isCanUseWriteExternal() {
        return PrivateInfoHelper.info.canUseWriteExternal;
    }
}
