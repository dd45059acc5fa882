// Stand-in for the Wangmai ad SDK's GET request (com.wangmai.okhttp.request, an OkGo copy).
package com.wangmai.okhttp.request;

import com.wangmai.okhttp.OkHttp;
import com.wangmai.okhttp.callback.Callback;

import okhttp3.Request;

public class GetRequest<T> {
    protected final Request.Builder builder;

    public GetRequest(String url) {
        builder = new Request.Builder();
        try {
            builder.url(OkHttp.resolve(url));
        } catch (RuntimeException e) {
            // An unusable URL fails on execute, through the callback's onError.
        }
    }

    public void execute(Callback<T> callback) {
        OkHttp.execute(builder, callback);
    }
}
