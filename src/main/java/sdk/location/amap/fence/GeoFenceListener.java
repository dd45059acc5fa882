package sdk.location.amap.fence;

import com.amap.api.fence.GeoFence;

import java.util.List;

/**
 * 地理围栏回调接口
 *
 */
public interface GeoFenceListener {
    /**
     * 返回的地理围栏回调结果
     * @param geoFences 地理围栏列表
     */
    void onGeoFenceResult(List<GeoFence> geoFences, int extra, String customId);
}
