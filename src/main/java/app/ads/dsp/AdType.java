/*
 * String labels for ad formats, in English, each paired with its Chinese name. They fit any place
 * that takes a String ad type, such as the adType argument of AdParser.parseAdList, which stores
 * the value unchanged.
 */
package app.ads.dsp;

public class AdType {
    /**
     * 全屏视频
     */
    public static final String FULL_VIDEO = "FullVideo";

    /**
     * 激励视频
     */
    public static final String REWARD_VIDEO = "RewardVideo";

    /**
     * 信息流
     */
    public static final String FEED = "Feed";

    /**
     * 信息流全屏视频
     */
    public static final String EXPRESS_FULL_VIDEO_FEED = "ExpressFullVideoFeed";

    /**
     * 横幅
     */
    public static final String BANNER = "Banner";

    /**
     * 插屏广告
     */
    public static final String INTERSTITIAL = "Interstitial";

    /**
     * 原生广告
     */
    public static final String NATIVE = "Native";

    /**
     * 开屏广告
     */
    public static final String SPLASH = "Splash";
}
