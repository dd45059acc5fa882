/*
 * Loads banner ads and forwards results to a listener. loadBanner binds the request under type
 * "Banner", keeps the listener and starts the base load. The base class then calls
 * applyDownloadConfirm and buildAds, and finally onAdsLoaded or onLoadFailed, which pass results
 * to the listener.
 */
package loader;

import androidx.annotation.NonNull;

import com.ipd.dsp.ad.DspBannerAd;
import com.ipd.dsp.api.DspLoadManager;
import com.ipd.dsp.internal.model.AdInfo;
import com.ipd.dsp.request.DspBannerAdRequest;

import java.util.ArrayList;
import java.util.List;

import banner.BannerAdImpl;
import util.ErrorReporter;

public class BannerAdLoader extends AdLoader<DspBannerAd> {
    /**
     * Null until loadBanner runs; while it is null, results and errors are dropped.
     */
    public DspLoadManager.BannerAdListener listener;

    @Override
    public void onAdsLoaded(@NonNull List<DspBannerAd> ads) {
        if (listener != null) {
            this.listener.onBannerAdLoad(ads);
        }
    }

    @Override
    public List<DspBannerAd> buildAds(@NonNull List<AdInfo> ads) {
        ArrayList<DspBannerAd> res = new ArrayList<>();
        // An ad whose BannerAdImpl constructor throws is reported and skipped, so the list can be
        // shorter than the input; if every one fails, the base class reports no ad.
        for (AdInfo ad : ads) {
            try {
                res.add(new BannerAdImpl(ad));
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable);
            }
        }
        return res;
    }

    @Override
    public void applyDownloadConfirm(@NonNull List<? extends AdInfo> ads) {
        for (AdInfo ad : ads) {
            ad.config.downloadConfirm = downloadConfirm;
        }
    }

    @Override
    public void onLoadFailed(int code, @NonNull String msg) {
        if (listener != null) {
            this.listener.onLoadError(code, msg);
        }
    }

    public void loadBanner(@NonNull DspBannerAdRequest adReq, @NonNull DspLoadManager.BannerAdListener adListener) {
        bindRequest(adReq, "Banner");
        this.listener = adListener;
        loadAd();
    }
}
