// Stand-in for the ad-conversion tracking SDK's AdSdkConfig (common.tracking): app id, channel and privacy flags.
package common.tracking.api;

public class AdSdkConfig {
    private final String appId;
    private final String channel;
    private int policy;
    private boolean allowPersonal;
    private boolean allowDevice;
    private boolean allowLocation;
    private boolean allowOaid;

    public AdSdkConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public void setAllowPersonal(boolean allow) {
        allowPersonal = allow;
    }

    public void setAllowDevice(boolean allow) {
        allowDevice = allow;
    }

    public void setAllowLocation(boolean allow) {
        allowLocation = allow;
    }

    public void setAllowOaid(boolean allow) {
        allowOaid = allow;
    }
}
