// Stand-in for the ToBid/WindMill SDK's splash-eye ad type.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
