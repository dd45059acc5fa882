// Stand-in for the IPD DSP ad SDK's ad request com.ipd.dsp.request.DspAdRequest: the ids of one ad request.
package com.ipd.dsp.request;

public class DspAdRequest {
    public final String appId, posId, userId;
    public final boolean downloadConfirm;

    public DspAdRequest(String appId, String posId, String userId, boolean downloadConfirm) {
        this.appId = appId;
        this.posId = posId;
        this.userId = userId;
        this.downloadConfirm = downloadConfirm;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDownloadConfirm() {
        return downloadConfirm;
    }
}
