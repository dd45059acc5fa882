package sdk.applog.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Both the success data and the failure message may be null.
 */
public interface AdCallback {

    /**
     * 获取成功了，返回回调数据
     * @param response 回调数据
     */
    void onSuccess(@Nullable JSONObject response);

    /**
     * 获取失败了，返回失败原因
     * @param message 失败信息
     */
    void onFailure(@Nullable String message);
}
