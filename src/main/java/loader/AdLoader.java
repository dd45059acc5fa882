/*
 * Builds an ad request from a loader's bound fields and posts it through EventPoster. It then
 * parses the response into direct ads and mediation entries and picks what to hand back.
 * Subclasses call bindRequest first and then a load method, which calls requestAd. On success,
 * AdParser output reaches handleResult, which uses the ads from buildAds, the ads from
 * fetchAdsWithCallback, or a no-ad error, and posts the outcome to the main thread. A failed
 * request calls onLoadFailed straight from the failure callback, without posting.
 */
package loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ipd.dsp.Dsp;
import com.ipd.dsp.internal.model.AdInfo;
import com.ipd.dsp.internal.model.MediationAdInfo;
import com.ipd.dsp.request.DspAdRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import ad.AdError;
import network.EventPoster;
import app.ads.dsp.AdParser;
import settings.RecommendSettings;
import task.AdRequestTask;
import util.ParamProvider;

public abstract class AdLoader<T> {
    public String adType;
    public String appId;
    public String posId;
    public String userId;
    public boolean downloadConfirm;
    public int adNum = 1;

    /**
     * Must run before any load call, since requestAd reads these fields and adType is also passed
     * to AdParser.
     */
    public void bindRequest(DspAdRequest request, String adType) {
        this.adType = adType;
        appId = request.getAppId();
        posId = request.getPosId();
        userId = request.getUserId();
        downloadConfirm = request.isDownloadConfirm();
    }

    /**
     * Clamps the count to 1..6, so 10 becomes 6 and 0 or a negative value becomes 1.
     */
    public void setAdNum(int adNum) {
        this.adNum = adNum;
        this.adNum = Math.min(6, this.adNum);
        this.adNum = Math.max(1, this.adNum);
    }

    public void loadAdWithCount(int max) {
        requestAd(null, max);
    }

    public abstract void onAdsLoaded(@NonNull List<T> ads);

    public abstract List<T> buildAds(@NonNull List<AdInfo> ads);

    /**
     * An override must call onResult, because handleResult only delivers the mediation path from
     * inside that callback.
     */
    public void fetchAdsWithCallback(MediationAdInfo ad, ResultCallback<List<T>> callback) {
        // No mediation network here: answer with no ads, so the direct ads decide the result.
        callback.onResult(null, 0);
    }

    public abstract void applyDownloadConfirm(@NonNull List<? extends AdInfo> ads);

    public abstract void onLoadFailed(int code, @NonNull String msg);

    /**
     * Passes a count of 5 to AdRequestTask, while loadAdWithParams passes 3 and loadAdWithCount
     * passes the caller's value; this count is separate from adNum.
     */
    public void loadAd() {
        requestAd(null, 5);
    }

    public void loadAdWithParams(HashMap<String, Object> params) {
        requestAd(params, 3);
    }

    public void requestAd(HashMap<String, Object> params, int num) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("ad_id", posId);
        req.put("ad_type", adType);
        // A null or empty appId falls back to the SDK-wide id here, but the parser still receives
        // the raw field.
        req.put("appid", TextUtils.isEmpty(appId) ? Dsp.getAppId() : appId);
        // ad_num is sent only when it is above the default of one.
        if (adNum > 1) req.put("ad_num", adNum);

        if (!TextUtils.isEmpty(userId))
            try {
                // If encoding throws, user_id is left out and the request still goes ahead.
                req.put("user_id", URLEncoder.encode(userId, "utf-8"));
            } catch (Throwable ignore) {
            }
        //个性化推荐开关
        req.put("psr", RecommendSettings.getInstance().getPersonalRecommend() ? 1 : 0);
        //程序化推荐开关
        req.put("pgr", RecommendSettings.getInstance().getProgrammaticRecommend() ? 1 : 0);
        // Caller params are merged after the built keys, so they can overwrite any of them;
        // ParamProvider's map is merged last, so its keys win over both.
        if (params != null) {
            req.putAll(params);
        }
        req.putAll(ParamProvider.get().toMap());
        EventPoster.post(new AdRequestTask(req, num, new EventPoster.Callback() {
            @Override
            public void onSuccess(String res) {
                Pair<List<AdInfo>, List<MediationAdInfo>> pair = AdParser.parseAdList(res, getAppId(AdLoader.this), getPosId(AdLoader.this), getAdType(AdLoader.this));
                deliver(AdLoader.this, pair.first, pair.second);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // The throwable is logged only when debug logging is enabled.
                onLoadFailed(code, msg);
                if (Dsp.isDebugLogEnable()) {
                    Log.d("IPDDsp", " req error", e);
                }
            }
        }));
    }


    @WorkerThread
    public final void handleResult(List<AdInfo> dsps, List<MediationAdInfo> gromore) {
        // The download-confirm flag is set on both lists before ads are built or mediation runs.
        applyDownloadConfirm(dsps);
        applyDownloadConfirm(gromore);
        final List<T> parsed = buildAds(dsps);
        // Only the first mediation entry is used. With none, the result depends on the direct ads
        // alone, and an empty list becomes a no-ad error.
        if (gromore.isEmpty() || gromore.get(0) == null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (parsed.isEmpty()) {
                        AdError error = AdError.noAd();
                        onLoadFailed(error.code, error.message);
                    } else {
                        onAdsLoaded(parsed);
                    }
                }
            });
            return;
        }
        fetchAdsWithCallback(gromore.get(0), new ResultCallback<List<T>>() {
            @Override
            public void onResult(@Nullable final List<T> res, final int priority) {
                AdLoader.this.postToMain(AdLoader.this, new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty mediation result falls back to the direct ads, the same
                        // as having no mediation entry.
                        if (res == null || res.isEmpty()) {
                            if (parsed.isEmpty()) {
                                AdError error = AdError.noAd();
                                onLoadFailed(error.code, error.message);
                            } else {
                                onAdsLoaded(parsed);
                            }
                        } else if (parsed.isEmpty()) {
                            onAdsLoaded(res);
                        } else {
                            // Only the first direct ad's priority counts, and it is capped at 0;
                            // an ad that is not Prioritized counts as 0. Direct ads win ties: a
                            // local 5 becomes 0 and beats a mediation priority of 0, loses to 1,
                            // and a local -2 loses to 0.
                            T localAd = parsed.get(0);
                            int localPriority = localAd instanceof Prioritized ? ((Prioritized) localAd).priority() : 0;
                            localPriority = Math.min(0, localPriority);
                            onAdsLoaded(localPriority >= priority ? parsed : res);
                        }
                    }
                });
            }
        });
    }

    /**
     * Always posts, even when already on the main thread, so listeners are never called inside the
     * current call stack.
     */
    public final void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * minPriority is compared against the capped priority of the first direct ad.
     */
    public interface ResultCallback<T> {
        @WorkerThread
        void onResult(@Nullable T res, int minPriority);
    }

    /**
     * These static helpers let the anonymous request callback reach loader state; handleResult
     * runs on whichever thread delivers the success callback.
     */
    public static void deliver(AdLoader loader, List<AdInfo> dsps, List<MediationAdInfo> gromores) {
        loader.handleResult(dsps, gromores);
    }

    public static String getPosId(AdLoader loader) {
        return loader.posId;
    }

    public static String getAdType(AdLoader loader) {
        return loader.adType;
    }

    public static String getAppId(AdLoader loader) {
        return loader.appId;
    }

    public static void postToMain(AdLoader loader, Runnable task) {
        loader.runOnMainThread(task);
    }
}
