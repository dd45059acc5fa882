// Stand-in for the Pangle (CSJ) SDK's ad type com.bytedance.sdk.openadsdk.TTRewardVideoAd: its mediation eCPM and extra info.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

public interface TTRewardVideoAd {
    MediationBaseManager getMediationManager();

    Map<String, Object> getMediaExtraInfo();
}
