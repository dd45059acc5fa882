// Stand-in for the Wangmai ad SDK's ContextContainer (com.wangmai.common.utils): the running application.
package com.wangmai.common.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextContainer {
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
