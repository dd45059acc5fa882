package adsdk.core.core.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Load reports of the WindMill ads (status 0: load finished, 2: failed with msg), queued until flush.
 * flush writes them to the log.
 */
public class AdReporter {
    public static final AdReporter INSTANCE = new AdReporter();
    public final List<String> pending = new ArrayList<>();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(int status, String platform, String luckId, String msg, String positionName, String positionId) {
        pending.add(status + "|" + platform + "|" + luckId + "|" + msg + "|" + positionName + "|" + positionId);
    }

    public synchronized void flush() {
        for (String line : pending) Log.i("AdReporter", line);
        pending.clear();
    }
}
