package request;

import java.util.Map;

/**
 * A GET of a tracking URL; the answer is not read.
 */
public class UrlRequest {
    public final String url;
    public final Map<String, String> headers;

    public UrlRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
