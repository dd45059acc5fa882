// Stand-in for the ToBid/WindMill SDK's ad-source status listener.
package com.windmill.sdk.base;

import com.windmill.sdk.models.AdInfo;

public interface WMAdSourceStatusListener {
    void onAdSourceLoadSuccess(AdInfo adInfo);
}
