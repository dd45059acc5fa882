// Stand-in for the servers of the SDK units: the basis ad SDK's backend (sdk.app.core.base: track, check, config,
// login, fetchCert, info, stat, report under /basis/), the Wangmai cloud config (GZIP + AES body, /wm/config), its
// creative blacklist and error reports, and the Ocean Engine conversion upload (/sdk/app/). Keeps what it is sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SdkRoutes implements StubServer.Routes {

    private static final List<JsonObject> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    /** Wangmai apps known to the cloud: app key to app token (the AES key). */
    public static final Map<String, String> WM_APPS = new ConcurrentHashMap<>();
    /** The cloud's creative blacklist and sensitive words. */
    public static final List<String> WM_BLACKLIST = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> WM_SENSITIVE_WORDS = Collections.synchronizedList(new ArrayList<>());

    /** The requests served so far, each its JSON body with "path" (and a sent "token" header) added. */
    public static List<JsonObject> requests() {
        return new ArrayList<>(REQUESTS);
    }

    @Override
    public void addTo(StubServer s) {
        s.on("/basis/action/track", r -> basis(r, "et"));
        s.on("/basis/device/check", r -> basis(r, "appSource", "brand"));
        s.on("/basis/device/report", r -> basis(r, "pkg"));
        s.on("/basis/stat/stat", r -> basis(r, "event"));
        s.on("/basis/config/config", SdkRoutes::token);
        s.on("/basis/device/login", SdkRoutes::login);
        s.on("/basis/cert/fetchCert", SdkRoutes::cert);
        s.on("/basis/info/info", SdkRoutes::info);
        s.on("/wm/config", SdkRoutes::wmConfig);
        s.on("/wm/blacklist", r -> StubServer.Reply.raw(200, "text/plain", String.join("\r\n", WM_BLACKLIST)));
        s.on("/wm/track", r -> basis(r));
        s.on("/sdk/app/", r -> basis(r));
    }

    private static JsonObject keep(StubServer.Request r) {
        JsonObject body = r.json();
        body.addProperty("path", r.path);
        if (!r.header("token").isEmpty()) body.addProperty("token", r.header("token"));
        REQUESTS.add(body);
        return body;
    }

    private static String missing(JsonObject body, String... names) {
        for (String name : names) {
            if (!body.has(name) || body.get(name).getAsString().isEmpty()) return name + " required";
        }
        return null;
    }

    static StubServer.Reply basis(StubServer.Request r, String... required) {
        String error = missing(keep(r), required);
        return error == null ? StubServer.Reply.ok(null) : StubServer.Reply.error(400, error);
    }

    static StubServer.Reply token(StubServer.Request r) {
        String error = missing(keep(r), "appSource");
        if (error != null) return StubServer.Reply.error(400, error);
        String token = UUID.randomUUID().toString();
        TOKENS.add(token);
        return StubServer.Reply.ok(token);
    }

    static StubServer.Reply login(StubServer.Request r) {
        JsonObject body = keep(r);
        if (!TOKENS.contains(r.header("token"))) return StubServer.Reply.error(401, "unknown token");
        // A device without an advertising id is blacklisted.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("black", missing(body, "oaid") == null ? 0 : 1);
        return StubServer.Reply.ok(data);
    }

    static StubServer.Reply cert(StubServer.Request r) throws Exception {
        String error = missing(keep(r), "reqAppSource");
        if (error != null) return StubServer.Reply.error(400, error);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("certData", Base64.getEncoder().encodeToString(
                AdRoutes.sha256(r.jsonString("reqAppSource")).getBytes(StandardCharsets.UTF_8)));
        return StubServer.Reply.ok(data);
    }

    static StubServer.Reply info(StubServer.Request r) {
        JsonObject body = keep(r);
        if (missing(body, "session") != null || !"4".equals(r.jsonString("et"))) {
            return StubServer.Reply.error(400, "launch request needs session and et 4");
        }
        return StubServer.Reply.ok(new LinkedHashMap<>());
    }

    /** Finds the app whose token opens the request, and answers its config sealed the same way. */
    static StubServer.Reply wmConfig(StubServer.Request r) throws Exception {
        for (Map.Entry<String, String> app : WM_APPS.entrySet()) {
            JsonObject req;
            try {
                req = JsonParser.parseString(gunzip(aes(Cipher.DECRYPT_MODE, r.bytes, app.getValue()))).getAsJsonObject();
            } catch (Exception e) {
                continue;
            }
            if (!app.getKey().equals(req.has("appKey") ? req.get("appKey").getAsString() : "")) continue;
            req.addProperty("path", r.path);
            REQUESTS.add(req);
            JsonObject nbr = new JsonObject();
            boolean ok = req.has("packageName");
            nbr.addProperty("code", ok ? 0 : 1);
            nbr.addProperty("msg", ok ? "ok" : "packageName required");
            JsonObject black = new JsonObject();
            JsonArray words = new JsonArray();
            new ArrayList<>(WM_SENSITIVE_WORDS).forEach(words::add);
            black.add("sensitiveWord", words);
            black.addProperty("creativeIdsUrl", r.server.url() + "/wm/blacklist?v=" + AdRoutes.sha256(String.join(",", WM_BLACKLIST)));
            JsonObject permission = new JsonObject();
            permission.addProperty("canUseOaid", true);
            JsonObject config = new JsonObject();
            config.addProperty("trackeventRatio", 100);
            config.add("appPermissionConfig", permission);
            config.add("appBlackConfig", black);
            JsonObject reply = new JsonObject();
            reply.add("nbr", nbr);
            reply.addProperty("realmName", r.server.url());
            reply.addProperty("trackHost", r.server.url() + "/wm/track");
            reply.add("appConfig", config);
            return StubServer.Reply.bytes(200, "application/octet-stream", aes(Cipher.ENCRYPT_MODE, gzip(reply.toString()), app.getValue()));
        }
        return StubServer.Reply.raw(403, "text/plain", "no app opens this request");
    }

    private static byte[] aes(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static String gunzip(byte[] data) throws Exception {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
