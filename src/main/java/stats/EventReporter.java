package stats;

import android.util.Log;

/**
 * The monitor's own error statistics, written to the log under the tag "EventReporter".
 */
public final class EventReporter {
    public static void report(String event, String message) {
        Log.w("EventReporter", event + ": " + message);
    }
}
