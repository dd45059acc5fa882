// Stand-in for the Wangmai ad SDK's StringCallback (com.wangmai.okhttp.callback): the answer's text.
package com.wangmai.okhttp.callback;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
