/*
 * Receives the splash SDK's callbacks for one WMSplashAd and turns them into cache updates, app
 * callbacks and reports. init() must run first, because every callback reads the fields it sets.
 * On a successful load the ad is cached under its placement id and is shown at once if a container
 * was supplied. On any failure the cache entry is set to null, the event callback is told, and,
 * when a ClassifyListener is present, two reports are sent before its error() is called. Showing
 * the ad reports its eCPM and can start the next preload.
 */
package renbezo.core.ads.loader;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.androidx.basis.BasisTask;
import com.androidx.provider.R;
import com.androidx.provider.callback.ClassifyListener;
import com.androidx.utils.PlateStringUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;

import renbezo.core.ads.callback.AdEventCallback;
import renbezo.core.ads.manager.AdManager;
import renbezo.core.ads.manager.AdTypes;
import renbezo.core.ads.manager.SplashAdCache;
import renbezo.core.ads.preload.SplashPreloader;
import sdk.base.common.util.BigDecimalUtils;

public class SplashLoadListener implements WMSplashAdListener {

    public WMSplashAd splashAd;
    public ViewGroup container;
    public String placementId;
    public ClassifyListener listener;
    public AdEventCallback eventCallback;
    public Context context;
    public boolean preload;
    public String TAG = "SigSplash";

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        Log.d(TAG, "onSplashAdClicked");
        if (eventCallback != null) {
            eventCallback.onAdClicked(PlateStringUtils.getString(R.string.ygmi), placementId);
        }
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
        Log.e(TAG, "预加载 开屏失败 " + windMillError.getMessage());
        // Storing null keeps an earlier ad from being served for this placement after a failed
        // load.
        SplashAdCache.getInstance().put(placementId, null);

        if (eventCallback != null) {
            eventCallback.onAdLoadFailed(PlateStringUtils.getString(R.string.ygmi), placementId, windMillError.getMessage());
        }

        // Reporting only runs when a ClassifyListener was given: event 0 with an empty message,
        // then event 2 with the error text, both for the position that getPosition(BASIS_ZERO)
        // returns.
        if (listener != null) {
            AdManager.getInstance()
                    .report(0, PlateStringUtils.getString(R.string.ygmi), AdTypes.SPLASH, "", AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
            AdManager.getInstance()
                    .report(2, PlateStringUtils.getString(R.string.ygmi), AdTypes.SPLASH, windMillError.getMessage(), AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
            listener.error(windMillError.getMessage());
        }
    }

    @Override
    public void onSplashAdSuccessLoad(String s) {
        // The SDK can report success while the ad is not ready, so readiness is checked before the
        // ad is cached or shown.
        if (splashAd != null && splashAd.isReady()) {
            Log.e(TAG, "预缓存 开屏成功");

            SplashAdCache.getInstance().put(placementId, splashAd);

            // A container that is still set means the ad should be shown right away
            if (container != null) {
                // Old views are removed first so the splash is the only content in the container.
                container.removeAllViews();
                splashAd.showAd(container);
                // Dropping the container reference keeps this listener from showing into it a
                // second time.
                container = null;
            }

            if (listener != null) {
                listener.success();
            }

        } else {
            // This branch follows the same steps as a load failure, with a fixed message in place
            // of the SDK error.
            Log.e(TAG, "预缓存 开屏失败isAdReady为false");

            SplashAdCache.getInstance().put(placementId, null);

            if (eventCallback != null) {
                eventCallback.onAdLoadFailed(PlateStringUtils.getString(R.string.ygmi), placementId, "isAdReady为false");
            }

            if (listener != null) {
                AdManager.getInstance()
                        .report(0, PlateStringUtils.getString(R.string.ygmi), AdTypes.SPLASH,
                        "", AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(),
                        AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
                AdManager.getInstance()
                        .report(2,
                                PlateStringUtils.getString(R.string.ygmi), AdTypes.SPLASH, "isAdReady为false",
                                AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(),
                                AdManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
                listener.error("sigSplashAd isAdReady为false");
            }
        }
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        Log.d(TAG, "onSplashAdSuccessPresent" + adInfo.geteCPM());

        if (eventCallback != null) {
            // The SDK eCPM is divided by 100 to one decimal place, so "1250" becomes "12.5"; the
            // same value also goes to updateEcpm.
            eventCallback.onAdShown(PlateStringUtils.getString(R.string.ygmi),
                    placementId,
                    adInfo.getNetworkPlacementId(),
                    adInfo.getNetworkName(),
                    BigDecimalUtils.divide(adInfo.geteCPM(),"100",1), String.valueOf(adInfo.getNetworkId()), null);
        }

        AdManager.getInstance().updateEcpm(1,
                BigDecimalUtils.divide(adInfo.geteCPM(),"100",1)
        );

        // Start the next splash preload once this one has been shown
        if (BasisTask.obBasisBuilder().isNeedPreload() && AdManager.getInstance().getLoadMode() == 1 && preload){
            SplashPreloader.INSTANCE.preload(context,null);
        }
    }

    /**
     * Must be called before the ad loads. A null container only caches the ad, and a null
     * loadListener skips reporting and the success or error calls.
     */
    public void init(Context context, WMSplashAd splashAd, ViewGroup container, String placementId,
                     AdEventCallback eventCallback, boolean preload,
                     ClassifyListener loadListener){
        this.context = context;
        this.splashAd = splashAd;
        this.container = container;
        this.placementId = placementId;
        this.eventCallback = eventCallback;
        this.preload = preload;
        this.listener = loadListener;
    }

    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd) {
        Log.d(TAG, "onSplashClosed");

        if (eventCallback != null) {
            eventCallback.onAdClosed(PlateStringUtils.getString(R.string.ygmi), placementId);
        }
    }
}
