package sdk.app.core.base.report;

import com.androidx.basis.fore.response.ConfigData;
import com.androidx.utils.PlateMmkvUtils;
import com.google.gson.Gson;

/**
 * Keeps what the basis backend hands out: the token (read back as "token" by the blacklist
 * request) and the launch config, as JSON.
 */
public class ConfigStore {
    private static final Gson GSON = new Gson();

    public static void saveToken(String token) {
        PlateMmkvUtils.set("token", token);
    }

    public static void saveConfig(ConfigData data) {
        PlateMmkvUtils.set("config", GSON.toJson(data));
    }

    public static void saveAdConfig(ConfigData data) {
        PlateMmkvUtils.set("adConfig", GSON.toJson(data));
    }
}
