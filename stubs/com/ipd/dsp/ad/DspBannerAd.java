// Stand-in for the IPD DSP ad SDK's banner ad type com.ipd.dsp.ad.DspBannerAd.
package com.ipd.dsp.ad;

public interface DspBannerAd {
}
