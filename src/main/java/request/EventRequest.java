package request;

import java.util.Map;

import network.EventPoster;
import network.EventUrls;

/**
 * A POST of params as JSON to url; the body of the answer goes to callback.
 */
public class EventRequest {
    public final String url;
    public final Map<String, Object> params;
    public final EventPoster.Callback callback;
    public int timeoutMillis = 10000;

    public EventRequest(Map<String, Object> params, EventPoster.Callback callback) {
        this(EventUrls.eventsUrl(), params, callback);
    }

    public EventRequest(String url, Map<String, Object> params, EventPoster.Callback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }
}
