package sdk.applog.api;

import android.content.Context;

/**
 * The application context the tracker and attribution code share.
 */
public class AppConfig {
    public static Context context;

    public static void setContext(Context context) {
        AppConfig.context = context;
    }
}
