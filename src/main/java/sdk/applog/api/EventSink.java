/*
 * Receives events for an account id, either as one possibly null JSON object or as separate name,
 * key and numeric fields.
 */
package sdk.applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventSink {
    void onEventV3(@NonNull String accountId, @Nullable JSONObject event);

    void onEventDetailed(@NonNull String accountId, @NonNull String eventName, String eventUniqueKey, long value, long extraValue, String extraStr);
}
