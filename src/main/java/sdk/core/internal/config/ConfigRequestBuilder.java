package sdk.core.internal.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.wangmai.common.bean.AppConfigReqBean;

/**
 * Builds the cloud config request from the app key and the app and device facts. The app token is
 * not sent: it is the key the request is encrypted with.
 */
public class ConfigRequestBuilder {
    public static AppConfigReqBean build(Context context, String appToken, String appKey) {
        AppConfigReqBean bean = new AppConfigReqBean();
        bean.appKey = appKey;
        bean.packageName = context.getPackageName();
        try {
            bean.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            bean.appVersion = "";
        }
        bean.osVersion = Build.VERSION.RELEASE;
        bean.brand = Build.BRAND;
        bean.model = Build.MODEL;
        return bean;
    }
}
