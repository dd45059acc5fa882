// Stand-in for the IPD DSP ad server (network.EventUrls under config.HostConfig): answers ad requests from
// dsp_adverts.json by position id, ad type and ad count, and keeps the events and tracker pings it is sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class AdRoutes implements StubServer.Routes {

    private static final List<JsonObject> EVENTS = Collections.synchronizedList(new ArrayList<>());

    /** The events posted so far, each its JSON body with "path" added. */
    public static List<JsonObject> events() {
        return new ArrayList<>(EVENTS);
    }

    @Override
    public void addTo(StubServer s) {
        s.on("/api/v2/android/adverts", AdRoutes::adverts);
        s.on("/api/v2/android/events", AdRoutes::event);
        s.on("/api/v2/events/*", AdRoutes::event);
        s.on("/track/*", AdRoutes::event);
    }

    static StubServer.Reply adverts(StubServer.Request r) throws Exception {
        JsonObject req = r.json();
        if (!req.has("ad_id") || !req.has("ad_type")) return StubServer.Reply.raw(400, "text/plain", "ad_id and ad_type required");
        // An unknown position, or one with no advert of the requested type, answers an empty list.
        JsonArray position = positions(r.server).getAsJsonArray(r.jsonString("ad_id"));
        if (position == null) position = new JsonArray();
        int num = req.has("ad_num") ? req.get("ad_num").getAsInt() : 1;
        JsonArray adverts = new JsonArray();
        int direct = 0;
        for (JsonElement advert : position) {
            if (!advert.getAsJsonObject().get("ad_type").getAsString().equals(r.jsonString("ad_type"))) continue;
            // ad_num counts the direct adverts; mediation entries come along.
            boolean mediation = advert.getAsJsonObject().has("source");
            if (mediation || direct++ < num) adverts.add(advert);
        }
        String tradeId = UUID.randomUUID().toString();
        JsonObject reply = new JsonObject();
        reply.addProperty("trade_id", tradeId);
        reply.addProperty("sign", sha256(tradeId + r.jsonString("ad_id")));
        reply.add("adverts", adverts);
        return StubServer.Reply.json(reply);
    }

    static StubServer.Reply event(StubServer.Request r) throws Exception {
        JsonObject event = r.json();
        event.addProperty("path", r.path);
        EVENTS.add(event);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        if (r.path.endsWith("/click")) {
            for (java.util.Map.Entry<String, JsonElement> position : positions(r.server).entrySet()) {
                for (JsonElement advert : position.getValue().getAsJsonArray()) {
                    JsonObject a = advert.getAsJsonObject();
                    if (a.has("id") && a.get("id").getAsString().equals(r.jsonString("advert_id"))) {
                        reply.addProperty("dl_url", a.get("landing_url").getAsString());
                    }
                }
            }
        }
        return StubServer.Reply.json(reply);
    }

    static JsonObject positions(StubServer server) throws Exception {
        try (InputStream in = AdRoutes.class.getResourceAsStream("dsp_adverts.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", server.url());
            return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("positions");
        }
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
