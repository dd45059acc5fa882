/*
 * Reads screen width and height in pixels from the display metrics, and the status bar height from
 * the platform's dimension resource.
 */
package sdk.base.common.util;

import android.content.Context;

public class ScreenUtils {
    public static float getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no status_bar_height dimen, and the
        // height then stays 0.
        int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //获取全屏高度
    public static int getFullScreenHeight(Context context){
        // Adds the status bar height on top of heightPixels, e.g. 2220 + 63 = 2283. The float sum
        // is truncated back to an int.
        return (int) (getScreenHeight(context)+getStatusBarHeight(context));
    }
    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
