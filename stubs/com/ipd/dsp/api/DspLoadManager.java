// Stand-in for the IPD DSP ad SDK's com.ipd.dsp.api.DspLoadManager: the banner load listener.
package com.ipd.dsp.api;

import com.ipd.dsp.ad.DspBannerAd;

import java.util.List;

public interface DspLoadManager {
    interface BannerAdListener {
        void onBannerAdLoad(List<DspBannerAd> ads);

        void onLoadError(int code, String msg);
    }
}
