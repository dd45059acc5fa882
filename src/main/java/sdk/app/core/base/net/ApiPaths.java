package sdk.app.core.base.net;

/**
 * Paths of the basis backend, each the base of an ApiFactory service.
 */
public class ApiPaths {
    public static final String ACTION_PATH = "basis/action/";
    public static final String DEVICE_PATH = "basis/device/";
    public static final String CONFIG_PATH = "basis/config/";
    public static final String CERT_PATH = "basis/cert/";
    public static final String INFO_PATH = "basis/info/";
    public static final String STAT_PATH = "basis/stat/";
}
