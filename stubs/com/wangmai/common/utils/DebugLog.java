// Stand-in for the Wangmai ad SDK's DebugLog (com.wangmai.common.utils): its log levels on android.util.Log.
package com.wangmai.common.utils;

import android.util.Log;

public class DebugLog {
    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void W(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void release_d(String tag, String msg) {
        D(tag, msg);
    }

    public static void release_w(String tag, String msg) {
        W(tag, msg);
    }

    public static void all_w(String tag, String msg) {
        W(tag, msg);
    }

    public static void release_e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
