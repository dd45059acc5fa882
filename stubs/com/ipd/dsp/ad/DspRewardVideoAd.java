// Stand-in for the IPD DSP ad SDK's reward-video ad type com.ipd.dsp.ad.DspRewardVideoAd and its listener.
package com.ipd.dsp.ad;

public interface DspRewardVideoAd {
    interface InteractionListener {
        void onRewardVideoShow();

        void onRewardVideoError(int code, String msg);

        void onRewardVideoClose();

        void onRewardVideoVerify();

        void onRewardVideoComplete();

        void onRewardVideoClick();
    }
}
