/*
 * Sends each EventRequest as a JSON POST on a shared cached pool. It hands a 2xx body or the
 * failure to the request's callback, and then tells CallbackRegistry the URL and status.
 * UrlExecutor submits its work to the same pool.
 */
package http;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.AdError;
import network.NamedThreadFactory;
import request.EventRequest;

/**
 * Runs event requests on worker threads; the callback is called on that thread.
 */
public class EventExecutor {
    public static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedThreadFactory("IPDDsp"));

    public static void execute(final EventRequest request) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the request throws before a status arrives; once the status is
                // read, CallbackRegistry gets it even if reading the body fails.
                int code = -1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                    conn.setConnectTimeout(request.timeoutMillis);
                    conn.setReadTimeout(request.timeoutMillis);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(new JSONObject(request.params).toString().getBytes("UTF-8"));
                    }
                    code = conn.getResponseCode();
                    // Integer division keeps only the hundreds digit: 204 gives 2 and succeeds,
                    // while 302 or 500 give 3 or 5 and fail with the server's message.
                    if (code / 100 != 2) {
                        fail(request, code, conn.getResponseMessage(), null);
                    } else if (request.callback != null) {
                        request.callback.onSuccess(read(conn.getInputStream()));
                    }
                } catch (Exception e) {
                    // Any exception is reported with AdError's network error code in place of an
                    // HTTP status.
                    fail(request, AdError.networkError().code, String.valueOf(e.getMessage()), e);
                }
                CallbackRegistry.notify(request.url, code);
            }
        });
    }

    static void fail(EventRequest request, int code, String msg, Throwable e) {
        if (request.callback != null) request.callback.onFailure(code, msg, e);
    }

    public static String read(InputStream in) throws java.io.IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read reports the end of the stream; the try block
            // closes the stream.
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
