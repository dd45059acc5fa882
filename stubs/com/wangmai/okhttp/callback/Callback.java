// Stand-in for the Wangmai ad SDK's request callback (com.wangmai.okhttp.callback, an OkGo copy).
package com.wangmai.okhttp.callback;

import com.wangmai.okhttp.model.Response;

public abstract class Callback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
