/*
 * Builds the endpoint URLs that event reporting posts to. Each static method asks the HostConfig
 * singleton to join one fixed relative path onto the configured host. Nothing is cached here, so
 * every call goes through HostConfig.getInstance().buildUrl again. All paths start with api/v2;
 * two of them (adverts and events) sit under android/, and the rest sit under events/.
 */
package network;

import config.HostConfig;

public class EventUrls {
    public static final long VERSION = 20231130;

    /**
     * EventReport.reportExpose posts each exposure here and also to showUrl, so changing either
     * path affects only half of that pair.
     */
    public static String visibleEventUrl() {
        // 网络地址构造
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/sichtteil");
    }

    /**
     * This is the second target of every exposure, after visibleEventUrl.
     */
    public static String showUrl() {
        // 网络地址构造
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/show");
    }

    /**
     * EventReport.reportClick posts clicks here and reads a dl_url field from the JSON response,
     * so this endpoint's reply format matters to callers.
     */
    public static String clickUrl() {
        // 网络地址构造
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/click");
    }

    public static String pauseUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/pause");
    }

    public static String resumeUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/resume");
    }

    public static String muteUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/mute");
    }

    public static String unmuteUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/unmute");
    }

    /**
     * The path segment is android/ rather than events/, unlike the event endpoints around it.
     */
    public static String advertsUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/android/adverts");
    }

    public static String startUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/start");
    }

    /**
     * The quartile, mid_point and complete paths match the lowercase playback constants in
     * EventReport, one path per event name.
     */
    public static String firstQuartileUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/first_quartile");
    }

    public static String midPointUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/mid_point");
    }

    public static String thirdQuartileUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/third_quartile");
    }

    public static String completeUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/complete");
    }

    public static String skipUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/skip");
    }

    public static String closeLinearUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/close_linear");
    }

    public static String instOpenUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/inst_open");
    }

    public static String dlStartUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/dl_start");
    }

    public static String dlSuccessUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/dl_succ");
    }

    public static String instSuccessUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/inst_succ");
    }

    public static String dplSuccessUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/dpl_succ");
    }

    /**
     * This sits under android/ like advertsUrl, not under events/.
     */
    public static String eventsUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/android/events");
    }

    public static String fullscreenUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/fullscreen");
    }

    public static String instStartUrl() {
        return HostConfig.getInstance()
                .buildUrl("api/v2/events/inst_start");
    }
}
