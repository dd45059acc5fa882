package util;

import java.util.UUID;

/**
 * Device facts sent with the DSP events.
 */
public class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();
    public final String uuid = UUID.randomUUID().toString();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * 1 when the WeChat OpenSDK is in the app, else 0.
     */
    public int getWxOpenSdkStatus() {
        try {
            Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }
}
