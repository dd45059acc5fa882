// Stand-in for the Wangmai ad SDK's ByteCallback (com.wangmai.okhttp.callback): the answer's bytes.
package com.wangmai.okhttp.callback;

public abstract class ByteCallback extends Callback<byte[]> {
    @Override
    public byte[] convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().bytes();
    }
}
