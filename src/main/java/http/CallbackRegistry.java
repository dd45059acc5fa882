/*
 * Passes each finished request's URL and status to every registered callback, on the thread that
 * finished the request.
 */
package http;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import request.RequestCallback;

public class CallbackRegistry {
    /**
     * Copy-on-write lets notify iterate while another thread registers.
     */
    public static final List<RequestCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void register(RequestCallback callback) {
        callbacks.add(callback);
    }

    public static void notify(String url, int code) {
        for (RequestCallback callback : callbacks) {
            callback.onResult(url, code);
        }
    }
}
