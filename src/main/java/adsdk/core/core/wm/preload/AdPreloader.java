/*
 * Preloads WindMill reward, full-screen, interstitial and native feed ads and stores each one in
 * AdCache under the entry's luckId, so later code can take a loaded ad instead of requesting one.
 * Each method first sets the cache slot to null, builds the SDK ad object, then starts the load;
 * the outcome arrives asynchronously in SDK callbacks. On load, a callback caches the ad or leaves
 * the slot null, and sends reports through AdReporter. The reward, full-screen and interstitial
 * paths also bump the shared static pageIndex and pass it to the caller's PageIndexListener. The
 * native path keeps only template-rendered feeds and notifies no listener.
 */
package adsdk.core.core.wm.preload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.androidx.basis.fore.ent.BasisEntry;
import com.androidx.provider.R;
import com.androidx.utils.PlateStringUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import u30b3ppub2a5u30e2ub9ccub9ccub9acu30b3.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.ub2a5u30b3ub2a5u30b3u30e2ub2a5pub9acub9ac.PageIndexListener;
import adsdk.core.core.manager.AdCache;
import adsdk.core.core.manager.AdReporter;
import sdk.base.common.util.ScreenUtils;
import adsdk.core.core.wm.AdSourceStatusListener;

/**
 * 预加载
 */
public class AdPreloader {

    /**
     * Static counter shared by loadRewardVideo, loadFullScreenVideo and loadInterstitial; every
     * finished load of any of the three raises it by one, success or error, while loadNativeFeed
     * never touches it.
     */
    public static int pageIndex = 0;

    /**
     * 预加载激励视频
     */
    public static void loadRewardVideo(Context context, final BasisEntry data, final PageIndexListener listener) {

        // Clears the slot before anything else, so while this load is pending a lookup by luckId
        // finds null rather than an ad cached by an earlier call.
        AdCache.getInstance().put(data.getLuckId(), null);

        // The Context is cast to Activity, so callers must pass an Activity here or the cast
        // throws ClassCastException before any load starts.
        final WMRewardAd rewardAd = new WMRewardAd((Activity) context, new WMRewardAdRequest(data.getLuckId(), null, null));

        rewardAd.setRewardedAdListener(new WMRewardAdListener() {

            @Override
            public void onVideoAdLoadSuccess(String s) {
                // Code 0 is reported on every load success before the ready check, so a success
                // that turns out not ready yields code 0 followed by code 2.
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                // A load success alone does not fill the cache: the ad is stored only when isReady
                // confirms it, otherwise the slot is set back to null and a code 2 report carries
                // the reason text.
                if (rewardAd != null && rewardAd.isReady()) {
                    Log.e("sig", "预缓存 w激励成功");
                    AdCache.getInstance().put(data.getLuckId(), rewardAd);
                } else {
                    Log.e("sig", "预缓存 w激励失败isAdReady为false");
                    AdCache.getInstance().put(data.getLuckId(), null);
                    AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "isAdReady为false", data.getPositionName(), data.getPositionId());
                }
                if (listener != null) {
                    // Pre-increment means the first completed preload since process start passes
                    // 1, the next 2, across all three ad kinds.
                    listener.onPageIndex(++pageIndex);
                }
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {

            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {

            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String s) {

            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {

            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {

            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String s) {
                // getMessage is called on windMillError without a null check here and in both
                // reports below.
                Log.e("sig", "预缓存 w激励失败 " + windMillError.getMessage());
                AdCache.getInstance().put(data.getLuckId(), null);
                // The error path sends the same code 0 then code 2 pair as the not-ready branch,
                // with the SDK error message as the reason.
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), windMillError.getMessage(), data.getPositionName(), data.getPositionId());
                if (listener != null) {
                    listener.onPageIndex(++pageIndex);
                }
            }
        });
        // A load is started only when the new ad object does not already report ready; if it does,
        // this method starts no load, and the slot stays at the null set above.
        if (!rewardAd.isReady()) {
            AdCache.getInstance().put(data.getLuckId(), null);
            // The status listener is attached before loadAd so it is in place when the load
            // begins.
            rewardAd.setAdSourceStatusListener(new AdSourceStatusListener());
            rewardAd.loadAd();
            // Flush runs right after the load is started, not inside the callbacks, so reports
            // queued later by those callbacks are not flushed here.
            AdReporter.getInstance().flush();
        }
    }

    /**
     * 预加载全屏视频
     */
    public static void loadFullScreenVideo(Context context, final BasisEntry data, final PageIndexListener listener) {
        // Same reset-then-load order as loadRewardVideo, but with WMInterstitialAd, so the cached
        // object for this luckId is an interstitial.
        AdCache.getInstance().put(data.getLuckId(), null);

        // Requires an Activity for the same cast reason as the reward path.
        final WMInterstitialAd interstitialAd = new WMInterstitialAd((Activity) context, new WMInterstitialAdRequest(data.getLuckId(), null, null));

        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                // As with the reward path, the ad is cached only after isReady holds; a not-ready
                // success leaves null and reports the text "isAdReady为false".
                if (interstitialAd != null && interstitialAd.isReady()) {
                    Log.e("sig", "预缓存成功 w全屏");
                    AdCache.getInstance().put(data.getLuckId(), interstitialAd);
                } else {
                    Log.e("sig", "预缓存失败isAdReady为false w全屏");
                    AdCache.getInstance().put(data.getLuckId(), null);
                    AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "isAdReady为false", data.getPositionName(), data.getPositionId());
                }
                if (listener != null) {
                    listener.onPageIndex(++pageIndex);
                }
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {

            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                Log.e("sig", "预加载 w全屏失败" + windMillError.getMessage());
                AdCache.getInstance().put(data.getLuckId(), null);
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), windMillError.getMessage(), data.getPositionName(), data.getPositionId());
                if (listener != null) {
                    // The listener hears about errors too, so it learns a preload finished, not
                    // that an ad is available; the caller has to check AdCache.
                    listener.onPageIndex(++pageIndex);
                }
            }
        });
        // If the object already reports ready, no load is started and no callback in this method
        // runs, so pageIndex does not advance.
        if (!interstitialAd.isReady()) {
            AdCache.getInstance().put(data.getLuckId(), null);
            interstitialAd.setAdSourceStatusListener(new AdSourceStatusListener());
            interstitialAd.loadAd();
            AdReporter.getInstance().flush();
        }
    }

    /**
     * 预加载插屏
     */
    public static void loadInterstitial(Context context, final BasisEntry data, final PageIndexListener listener) {
        // Same flow as loadFullScreenVideo with the same ad type. Only the log texts differ.
        AdCache.getInstance().put(data.getLuckId(), null);

        final WMInterstitialAd interstitialAd = new WMInterstitialAd((Activity) context, new WMInterstitialAdRequest(data.getLuckId(), null, null));

        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                if (interstitialAd != null && interstitialAd.isReady()) {
                    Log.e("sig", "预缓存成功 w插屏");
                    AdCache.getInstance().put(data.getLuckId(), interstitialAd);
                } else {
                    Log.e("sig", "预缓存失败isAdReady为false w插屏");
                    AdCache.getInstance().put(data.getLuckId(), null);
                    AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "isAdReady为false", data.getPositionName(), data.getPositionId());
                }
                if (listener != null) {
                    listener.onPageIndex(++pageIndex);
                }
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {

            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                Log.e("sig", "预加载 w插屏 失败" + windMillError.getMessage());
                AdCache.getInstance().put(data.getLuckId(), null);
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), windMillError.getMessage(), data.getPositionName(), data.getPositionId());
                if (listener != null) {
                    // Errors here also advance the shared counter, keeping it in step with the
                    // other two methods.
                    listener.onPageIndex(++pageIndex);
                }
            }
        });

        // Guarded the same way as the other two loaders; the load and flush happen only when the
        // ad is not already ready.
        if (!interstitialAd.isReady()) {
            AdCache.getInstance().put(data.getLuckId(), null);
            interstitialAd.setAdSourceStatusListener(new AdSourceStatusListener());
            interstitialAd.loadAd();
            AdReporter.getInstance().flush();
        }
    }

    /**
     * 信息流 预加载  只缓存模板渲染的 自渲染的不缓存
     */
    public static void loadNativeFeed(Context context, final BasisEntry data) {
        // Unlike the other loaders, nothing here waits on a PageIndexListener, and this reset is
        // the only place the slot is cleared before the load.
        AdCache.getInstance().put(data.getLuckId(), null);

        Map<String, Object> options = new HashMap<>();
        // Width is 80% of the screen, truncated by the int cast: a 1080 px wide screen gives 864,
        // and 1081 gives 864 as well.
        options.put("ad_key_width", (int) (ScreenUtils.getScreenWidth(context) * 0.8));
        options.put("ad_key_height", 0);

        // The plain Context is passed through without an Activity cast, so this loader also
        // accepts a non-Activity Context.
        final WMNativeAd nativeAd = new WMNativeAd(context, new WMNativeAdRequest(data.getLuckId(), null, 3, options));
        nativeAd.setAdSourceStatusListener(new AdSourceStatusListener());
        // The load listener goes straight to loadAd instead of being set beforehand, and the
        // status listener is attached just before it.
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError windMillError, String s) {
                Log.e("sig", "预加载  w信息流失败 " + windMillError.getMessage());
                AdCache.getInstance().put(data.getLuckId(), null);
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), windMillError.getMessage(), data.getPositionName(), data.getPositionId());

            }

            @Override
            public void onFeedAdLoad(String s) {
                AdReporter.getInstance().report(0, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "", data.getPositionName(), data.getPositionId());
                List<WMNativeAdData> adDataList = nativeAd.getNativeADDataList();
                // Only the first returned item decides the outcome: if it is an express
                // (template-rendered) ad the whole WMNativeAd is cached, even when later items
                // differ.
                if (adDataList != null && adDataList.size() > 0) {
                    if (adDataList.get(0).isExpressAd()) {
                        Log.e("sig", "预缓存 w信息流成功");
                        AdCache.getInstance().put(data.getLuckId(), nativeAd);
                    } else {
                        // Self-rendered results are dropped and the slot is set to null, with no
                        // code 2 report on this branch.
                        Log.e("sig", "预缓存 w信息流失败 是自渲染");
                        AdCache.getInstance().put(data.getLuckId(), null);
                    }
                } else {
                    // An empty or null list sends code 2 with "no feed ad" and writes nothing, so
                    // the slot keeps the null set at the start.
                    AdReporter.getInstance().report(2, PlateStringUtils.getString(R.string.ygmi), data.getLuckId(), "no feed ad", data.getPositionName(), data.getPositionId());
                }
            }
        });

        // Flush runs once, as soon as loadAd returns, whatever the later load outcome.
        AdReporter.getInstance().flush();
    }
}
