// Stand-in for the ToBid/WindMill SDK's shown-ad info com.windmill.sdk.models.AdInfo. The stand-in
// serves no network, so the eCPM is "0".
package com.windmill.sdk.models;

public class AdInfo {
    public final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String geteCPM() {
        return "0";
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getNetworkName() {
        return "WindMill";
    }

    public int getNetworkId() {
        return 0;
    }
}
