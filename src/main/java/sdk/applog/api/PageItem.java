package sdk.applog.api;

import org.json.JSONObject;

/**
 * 页面浏览记录 Item
 */
public interface PageItem {
    /**
     * 页面浏览记录Json Object
     * @return JSONObject
     */
    JSONObject toJson();

    /**
     * 页面浏览记录标题
     * @return String
     */
    String title();

    /**
     * 页面浏览记录地址
     * @return String
     */
    String path();
}
