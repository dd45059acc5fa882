package network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import http.CallbackRegistry;
import http.EventExecutor;
import http.UrlExecutor;

import request.EventRequest;
import request.RequestCallback;
import request.UrlRequest;

/**
 * Thin pass-through: send hands plain URL pings to UrlExecutor, and post hands event requests to
 * EventExecutor.
 */
public class EventPoster {
    public static void send(@NonNull UrlRequest request) {
        UrlExecutor.execute(request);
    }

    public static void post(@NonNull EventRequest request) {
        EventExecutor.execute(request);
    }

    /**
     * Registration goes to the shared CallbackRegistry rather than to one request.
     */
    public static void setCallback(@NonNull RequestCallback callback) {
        CallbackRegistry.register(callback);
    }

    /**
     * Interface use for internal callback.
     */
    public interface Callback {
        /**
         * @param data String use for return data.
         */
        void onSuccess(String data);

        /**
         * @param code int Response code.
         * @param msg String Response message.
         * @param e @Nullable Throwable Request exception if exists.
         */
        void onFailure(int code, String msg, @Nullable Throwable e);
    }
}
