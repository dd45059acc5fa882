// Stand-in for the Wangmai ad SDK's PrivateInfoHelper (com.wangmai.common.utils): the privacy permissions the cloud
// config grants, kept in memory and in SharedPreferences.
package com.wangmai.common.utils;

import android.content.Context;

public class PrivateInfoHelper {
    static BeanInfo info = new BeanInfo();

    public static void putPrivateInfo(Context context, BeanInfo beanInfo) {
        info = beanInfo;
        SharedPreferencesHelper.getInstance(context).savePreferencesString("wm_private_info", GsonUtils.getInstance().toJson(beanInfo));
    }

    public static class BeanInfo {
        public boolean canUseLocation;
        public boolean canUsePhoneState;
        public boolean canUseOaid;
        public boolean canUseAppList;
        public boolean canUseWriteExternal;
    }
}
