package util;

import android.util.Log;

/**
 * Where the DSP units send a Throwable they catch: it is logged under the SDK's tag.
 */
public class ErrorReporter {
    public static void report(Throwable throwable) {
        Log.e("IPDDsp", "error", throwable);
    }
}
