/*
 * Requests each tracking URL on EventExecutor's pool with the given headers and the default GET.
 * It reads only the status, and then reports the URL and status to CallbackRegistry.
 */
package http;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import request.UrlRequest;
import util.ErrorReporter;

/**
 * Pings tracking URLs with a GET on the event workers.
 */
public class UrlExecutor {
    public static void execute(final UrlRequest request) {
        EventExecutor.POOL.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                    if (request.headers != null) {
                        for (Map.Entry<String, String> header : request.headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    code = conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    // Failures go only to ErrorReporter; the code then stays -1 unless the status
                    // was already read.
                    ErrorReporter.report(e);
                }
                CallbackRegistry.notify(request.url, code);
            }
        });
    }
}
