/*
 * Supplies worker threads named prefix-t-N, with N counting up from 1 for each factory instance.
 * Every thread is non-daemon, runs at normal priority and logs its uncaught exceptions under the
 * DEMOSDK tag. Those exceptions are handled by the thread's own handler rather than its group's.
 */
package network;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(@NonNull String name) {
        SecurityManager securityManager = System.getSecurityManager();
        group = (securityManager != null)
                ? securityManager.getThreadGroup()
                : Thread.currentThread().getThreadGroup();
        // An empty name falls back to DEMOSDK, so the first thread from new NamedThreadFactory("")
        // is named DEMOSDK-t-1.
        if (TextUtils.isEmpty(name)) name = "DEMOSDK";
        namePrefix = name + "-t-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // A new Thread inherits daemon status and priority from the thread that creates it, so
        // both are reset explicitly.
        if (t.isDaemon()) t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY) t.setPriority(Thread.NORM_PRIORITY);
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                Log.e("DEMOSDK", String.format("[%s] onUncaughtException", t.getName()), e);
            }
        });
        return t;
    }
}
