// Stand-in for the Wangmai ad SDK's Response (com.wangmai.okhttp.model, an OkGo copy): an answer or its failure.
package com.wangmai.okhttp.model;

public class Response<T> {
    private final int code;
    private final String message;
    private final T body;
    private final Throwable exception;

    private Response(int code, String message, T body, Throwable exception) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(int code, String message, T body) {
        return new Response<>(code, message, body, null);
    }

    public static <T> Response<T> error(int code, String message, Throwable exception) {
        return new Response<>(code, message, null, exception);
    }

    /**
     * The code is as passed, 0 for a failed call; OkGo's gives -1 when there is no raw response.
     */
    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
