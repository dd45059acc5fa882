// Stand-in for the Wangmai ad SDK's ThreadUtils (com.wangmai.common.utils): main-thread check and a worker pool.
package com.wangmai.common.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static boolean isUIThread(String caller) {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
