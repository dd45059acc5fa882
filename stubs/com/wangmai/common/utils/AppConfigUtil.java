// Stand-in for the Wangmai ad SDK's AppConfigUtil (com.wangmai.common.utils): keeps the cloud config as JSON.
package com.wangmai.common.utils;

import android.content.Context;

import com.wangmai.common.bean.AppConfigRespBean;

public class AppConfigUtil {
    private static final AppConfigUtil INSTANCE = new AppConfigUtil();

    public static AppConfigUtil getInstance() {
        return INSTANCE;
    }

    public void saveAppConfig(Context context, AppConfigRespBean bean) {
        SharedPreferencesHelper.getInstance(context).savePreferencesString("wm_app_config", GsonUtils.getInstance().toJson(bean));
    }
}
