// Stand-in for the ToBid/WindMill SDK's reward ad request.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    public final String placementId, userId;
    public final Map<String, Object> options;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
