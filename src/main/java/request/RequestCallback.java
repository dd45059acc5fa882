package request;

/**
 * Told of every finished request, after the request's own callback.
 */
public interface RequestCallback {
    void onResult(String url, int code);
}
