package sdk.applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public interface TrackerApi {
    void recordEvent(@NonNull String accountId, @NonNull String eventName);

    /**
     * Parameters arrive as a JSON string rather than a JSONObject.
     */
    void recordEventWithParams(@NonNull String accountId, @NonNull String eventName, @NonNull String eventJson);

    void handleResult(boolean isDebug, @Nullable JSONObject item);

    /**
     * Only sessionId may be null, and callers must handle JSONException.
     */
    void reportInstall(boolean isDebug, @Nullable String sessionId, @NonNull String appId, @NonNull String channel, @NonNull String pcPackage, @NonNull String nrChannel, @NonNull String buildId) throws JSONException;

    public void reportLog(boolean isDebug, @NonNull JSONObject log);
}
