// Stand-in for the servers the app talks to (its backend ApiConfig.APP_API_URL and the hosts the SDK units
// call): one small HTTP server on 127.0.0.1. The *Routes files add the endpoints, one file per group of hosts.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The system property every host of the code is pointed at when set. */
    public static final String URL_PROPERTY = "app.server.url";

    /** A set of endpoints of one group of hosts, added with {@link StubServer#on}. */
    public interface Routes {
        void addTo(StubServer server);
    }

    /** Does one endpoint's work from its request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final String url;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        register(new NetworkRoutes());
        register(new DalvoFenRoutes());
        register(new AdRoutes());
        register(new SdkRoutes());
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on a free port and points {@value #URL_PROPERTY} at it. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts a server on the given port (0: a free one) and points {@value #URL_PROPERTY} at it. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            System.setProperty(URL_PROPERTY, server.url);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    /** Serves until killed: {@code StubServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
        Thread.currentThread().join();
    }

    public void stop() {
        http.stop(0);
        if (url.equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void register(Routes r) {
        r.addTo(this);
    }

    /** Serves {@code path} (e.g. "/account/acc/as"); a path ending in "/*" serves everything under it. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        for (int i = path.lastIndexOf('/'); h == null && i >= 0; i = path.lastIndexOf('/', i - 1)) {
            h = routes.get(path.substring(0, i) + "/*");
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(this, ex);
            Handler h = find(req.path);
            reply = h == null ? Reply.raw(404, "text/plain", "no route " + req.path) : h.handle(req);
            System.out.println("[stub] " + req.method + " " + req.path + " -> " + reply.status);
        } catch (Exception e) {
            reply = Reply.raw(500, "text/plain", String.valueOf(e));
        }
        byte[] out = reply.data != null ? reply.data : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType + "; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: method, path, query values, headers and body text. */
    public static final class Request {
        public final StubServer server;
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        /** The body as sent, for binary requests. */
        public final byte[] bytes;
        private final HttpExchange exchange;

        Request(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq < 0) query.put(decode(pair), "");
                    else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                bytes = in.readAllBytes();
                body = new String(bytes, StandardCharsets.UTF_8);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** Query value, or "" when absent. */
        public String param(String name) {
            return query.getOrDefault(name, "");
        }

        /** First value of a request header, or "" when absent. */
        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** The body as a JSON object; empty when the body is no JSON object. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** A string member of the JSON body, or "" when absent. */
        public String jsonString(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    /** An answer: HTTP status, content type and body text. */
    public static final class Reply {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        public final int status;
        public final String contentType;
        public final String body;
        private byte[] data;

        private Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply raw(int status, String contentType, String body) {
            return new Reply(status, contentType, body);
        }

        /** A binary answer. */
        public static Reply bytes(int status, String contentType, byte[] data) {
            Reply r = new Reply(status, contentType, "");
            r.data = data;
            return r;
        }

        /** Any object as JSON (Gson), HTTP 200. */
        public static Reply json(Object value) {
            return raw(200, "application/json", GSON.toJson(value));
        }

        /** The backend's success shape: {"code":200,"message":"success","data":...}. */
        public static Reply ok(Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 200);
            m.put("message", "success");
            m.put("data", data);
            return json(m);
        }

        /** The backend's failure shape (HTTP 200): {"code":code,"message":message}. */
        public static Reply error(int code, String message) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("message", message);
            return json(m);
        }
    }
}
