// Stand-in for the Wangmai ad SDK's POST request (com.wangmai.okhttp.request, an OkGo copy).
package com.wangmai.okhttp.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends GetRequest<T> {

    public PostRequest(String url) {
        super(url);
    }

    /** A header without a name can't be sent; it is left out. */
    public PostRequest<T> headers(String name, String value) {
        if (name != null && !name.isEmpty() && value != null) builder.header(name, value);
        return this;
    }

    public PostRequest<T> upBytes(byte[] bytes) {
        builder.post(RequestBody.create(bytes == null ? new byte[0] : bytes, MediaType.get("application/octet-stream")));
        return this;
    }
}
