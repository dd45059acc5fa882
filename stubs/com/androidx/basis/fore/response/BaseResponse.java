// Stand-in for the vendor ad SDK's BaseResponse (com.androidx.basis): the JSON envelope {code, data} of its backend.
package com.androidx.basis.fore.response;

public class BaseResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
