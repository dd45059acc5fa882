/*
 * Receives a possibly null JSON result, progress as a long and a completion signal.
 */
package sdk.applog.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface LoadCallback {
    void onResult(@Nullable JSONObject json);

    void onComplete();

    void onProgress(long progress);
}
