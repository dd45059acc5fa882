// Stand-in for the app's backend (paths of app.net.util.ApiService under ApiConfig.APP_API_URL) and the
// account host KeyInfro calls: each endpoint does its work from its input, answering in ApiResponse's shape.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkRoutes implements StubServer.Routes {

    private static final String API = "/ntyyap/agmbrv/";
    private static final int[] PROTOCOL_TYPES = {1, 2, 7, 8};

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> USER_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> GUEST_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();
    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    private static final List<JsonObject> FEEDBACK = Collections.synchronizedList(new ArrayList<>());

    static {
        String version = resource("version_message_info.json");
        if (version != null) CONFIG.put("version_message_info", version);
    }

    /** The SMS code last issued for a phone, or null. */
    public static String smsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    /** The feedback stored so far, as posted. */
    public static List<JsonObject> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    /** Keeps a config value for configKey; "{server}" in it becomes the server's URL when served. */
    public static void putConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    @Override
    public void addTo(StubServer s) {
        s.on(API + "user/sendAuthSms.json", NetworkRoutes::sendAuthSms);
        s.on(API + "user/phoneLoginAccount.json", NetworkRoutes::login);
        s.on(API + "user/touristsRegisterOrGetInfo.json", NetworkRoutes::guest);
        s.on(API + "user/updateStatus.json", NetworkRoutes::updateStatus);
        s.on(API + "feedback/add.json", NetworkRoutes::addFeedback);
        s.on(API + "protocol/config/getConfig.json", NetworkRoutes::agreements);
        s.on(API + "configInfo/list.json", NetworkRoutes::configInfo);
        s.on("/agreement/*", NetworkRoutes::agreementPage);
        s.on("/account/acc/as", NetworkRoutes::account);
    }

    private static StubServer.Reply sendAuthSms(StubServer.Request r) {
        String phone = r.param("phoneNumber");
        if (!phone.matches("1[3-9]\\d{9}")) return StubServer.Reply.error(400, "手机号码格式错误");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        SMS_CODES.put(phone, code);
        System.out.println("[stub] SMS code for " + phone + " (" + r.param("from") + "): " + code);
        return StubServer.Reply.ok(null);
    }

    private static StubServer.Reply login(StubServer.Request r) {
        String phone = r.param("phoneNumber");
        String code = r.param("code");
        if (code.isEmpty() || !code.equals(SMS_CODES.get(phone))) return StubServer.Reply.error(400, "验证码错误");
        SMS_CODES.remove(phone);
        String token = USER_TOKENS.computeIfAbsent(phone, p -> UUID.randomUUID().toString());
        return StubServer.Reply.ok(Map.of("token", token));
    }

    private static StubServer.Reply guest(StubServer.Request r) {
        String device = r.header("reqimei");
        if (device.isEmpty()) device = r.jsonString("reqimei");
        if (device.isEmpty()) return StubServer.Reply.error(400, "缺少设备标识");
        String token = GUEST_TOKENS.computeIfAbsent(device, d -> "guest-" + UUID.randomUUID());
        return StubServer.Reply.ok(Map.of("token", token));
    }

    private static StubServer.Reply updateStatus(StubServer.Request r) {
        String token = r.param("token");
        if (!USER_TOKENS.containsValue(token) && !GUEST_TOKENS.containsValue(token)) {
            return StubServer.Reply.error(501, "请先登录");
        }
        int status = r.json().has("status") ? r.json().get("status").getAsInt() : 0;
        STATUS.put(token, status);
        return StubServer.Reply.ok(Map.of("status", status));
    }

    private static StubServer.Reply addFeedback(StubServer.Request r) {
        JsonObject bean = r.json();
        if (r.jsonString("content").trim().isEmpty()) return StubServer.Reply.error(400, "反馈内容不能为空");
        FEEDBACK.add(bean);
        return StubServer.Reply.ok("反馈成功");
    }

    private static StubServer.Reply agreements(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (int type : PROTOCOL_TYPES) {
            JsonObject item = new JsonObject();
            item.addProperty("protocolType", type);
            item.addProperty("protocolUrl", r.server.url() + "/agreement/" + type + ".html");
            list.add(item);
        }
        return StubServer.Reply.ok(list);
    }

    private static StubServer.Reply agreementPage(StubServer.Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String type = name.replace(".html", "");
        for (int t : PROTOCOL_TYPES) {
            if (String.valueOf(t).equals(type)) {
                return StubServer.Reply.raw(200, "text/html",
                        "<html><head><title>protocolType " + t + "</title></head><body><h1>protocolType " + t
                                + "</h1></body></html>");
            }
        }
        return StubServer.Reply.raw(404, "text/plain", "no agreement " + name);
    }

    private static StubServer.Reply configInfo(StubServer.Request r) {
        String key = r.jsonString("configKey");
        String value = CONFIG.get(key);
        if (value == null) return StubServer.Reply.error(400, "未找到配置 " + key);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("configKey", key);
        info.put("configValue", value.replace("{server}", r.server.url()));
        info.put("status", 1);
        return StubServer.Reply.ok(info);
    }

    /** KeyInfro's account call: the SDK keys of the app source, Base64 (DataCodec) encoded in "data". */
    private static StubServer.Reply account(StubServer.Request r) {
        String source = r.jsonString("appSource");
        if (source.isEmpty()) return StubServer.Reply.error(400, "appSource is empty");
        JsonArray list = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            JsonObject item = new JsonObject();
            item.addProperty("atype", String.valueOf(type));
            if (type <= 2) {
                item.addProperty("ak", "ak" + type + "-" + source);
                item.addProperty("sk", "sk" + type + "-" + source);
            } else {
                item.addProperty("appKey", "key" + type + "-" + source);
            }
            list.add(item);
        }
        String data = Base64.getEncoder().encodeToString(list.toString().getBytes(StandardCharsets.UTF_8));
        return StubServer.Reply.ok(data);
    }

    private static String resource(String name) {
        try (InputStream in = NetworkRoutes.class.getResourceAsStream(name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
