// Stand-in for the Wangmai ad SDK's HTTP client (com.wangmai.okhttp, an OkGo copy): requests over okhttp3, each
// answer converted off the main thread and handed to its callback on the main thread. When app.server.url is set,
// every host goes there (a URL without host is taken under it).
package com.wangmai.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.wangmai.okhttp.callback.Callback;
import com.wangmai.okhttp.model.Response;
import com.wangmai.okhttp.request.GetRequest;
import com.wangmai.okhttp.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static String resolve(String url) {
        String server = System.getProperty("app.server.url");
        if (server == null || server.isEmpty()) return url;
        HttpUrl to = HttpUrl.get(server);
        HttpUrl from = url == null ? null : HttpUrl.parse(url);
        if (from == null) return to.resolve("/" + (url == null ? "" : url.replaceFirst("^/+", ""))).toString();
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static <T> void execute(Request.Builder builder, Callback<T> callback) {
        Request request;
        try {
            request = builder.build();
        } catch (RuntimeException e) {
            MAIN.post(() -> callback.onError(Response.<T>error(0, e.getMessage(), e)));
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(Response.<T>error(0, e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try (raw) {
                    // Every code outside 200–299 fails here; OkGo fails only 404 and codes of 500
                    // or above, and passes others, such as 401, through convertResponse to
                    // onSuccess.
                    if (!raw.isSuccessful()) {
                        response = Response.error(raw.code(), raw.message(), new IOException("HTTP " + raw.code()));
                    } else {
                        response = Response.success(raw.code(), raw.message(), callback.convertResponse(raw));
                    }
                } catch (Throwable e) {
                    response = Response.error(raw.code(), raw.message(), e);
                }
                Response<T> done = response;
                MAIN.post(() -> {
                    if (done.isSuccessful()) callback.onSuccess(done);
                    else callback.onError(done);
                });
            }
        });
    }
}
