// Stand-in for the ToBid/WindMill SDK's native ad: a load (see WMAdBase) gives the requested count of ads.
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, a load here never fails and always yields exactly adCount blank ad objects.
 */
public class WMNativeAd extends WMAdBase {
    public final int adCount;
    public final List<WMNativeAdData> dataList = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        super(request.placementId);
        adCount = request.adCount;
    }

    public void loadAd(final NativeAdLoadListener listener) {
        load(new Runnable() {
            @Override
            public void run() {
                dataList.clear();
                for (int i = 0; i < adCount; i++) dataList.add(new WMNativeAdData());
                listener.onFeedAdLoad(placementId);
            }
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return dataList;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
