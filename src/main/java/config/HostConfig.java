package config;

/**
 * The DSP ad server's address. No host is named in the code; the app.server.url setting gives it,
 * and without one the URLs stay relative and their requests fail.
 */
public class HostConfig {
    public static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public String buildUrl(String relativePath) {
        String host = System.getProperty("app.server.url", "");
        return host.endsWith("/") || host.isEmpty() ? host + relativePath : host + "/" + relativePath;
    }
}
