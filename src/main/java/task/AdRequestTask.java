package task;

import java.util.HashMap;

import network.EventPoster;
import network.EventUrls;
import request.EventRequest;

/**
 * The ad request: posts the request map to the adverts URL, waiting at most timeoutSeconds.
 */
public class AdRequestTask extends EventRequest {
    public AdRequestTask(HashMap<String, Object> params, int timeoutSeconds, EventPoster.Callback callback) {
        super(EventUrls.advertsUrl(), params, callback);
        timeoutMillis = timeoutSeconds * 1000;
    }
}
