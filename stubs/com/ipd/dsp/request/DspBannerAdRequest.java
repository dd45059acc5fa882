// Stand-in for the IPD DSP ad SDK's banner request com.ipd.dsp.request.DspBannerAdRequest.
package com.ipd.dsp.request;

public class DspBannerAdRequest extends DspAdRequest {
    public DspBannerAdRequest(String appId, String posId, String userId, boolean downloadConfirm) {
        super(appId, posId, userId, downloadConfirm);
    }
}
