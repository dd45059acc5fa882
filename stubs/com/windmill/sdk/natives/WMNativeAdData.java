// Stand-in for the ToBid/WindMill SDK's native ad data: an express (SDK-rendered) ad.
package com.windmill.sdk.natives;

public class WMNativeAdData {
    public boolean isExpressAd() {
        return true;
    }
}
