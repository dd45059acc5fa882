package sdk.location.amap.listener;

import com.amap.api.location.AMapLocation;

/**
 * 定位回调接口
 *
 */
public interface LocationListener {
    /**
     * 返回定位结果
     * @param aMapLocation 定位结果
     */
    void onLocationReceived(AMapLocation aMapLocation);
}
