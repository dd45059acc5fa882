/*
 * Creates error values that pair a numeric code with a message; both fields are public and
 * non-final, so a holder can change them after construction. Codes run from 10000 to 10012, and
 * for five categories an of-prefixed factory keeps the code while the caller supplies the text,
 * with a no-argument variant passing a default message.
 */
package ad;

public class AdError {

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // 网络相关
    public static AdError ofNetwork(String message) {
        // Code 10002 stays fixed whatever message is passed, so the code, not the text, identifies
        // the category.
        return new AdError(10002, message);
    }

    public static AdError networkError() {
        return ofNetwork("网络错误");
    }

    // 没广告相关
    public static AdError ofNoAd(String message) {
        return new AdError(10003, message);
    }

    public static AdError noAd() {
        return ofNoAd("没有广告");
    }

    // 素材加载错误相关
    public static AdError ofMaterialLoad(String message) {
        return new AdError(10004, message);
    }

    public static AdError materialLoadError() {
        return ofMaterialLoad("素材加载错误");
    }

    // 内部错误相关
    public static AdError internalError() {
        // Delegates to ofInternal, so the default and custom internal errors share code 10005.
        return ofInternal("内部错误");
    }

    public static AdError ofInternal(String message) {
        return new AdError(10005, message);
    }

    // 容器为空
    public static AdError emptyContainer() {
        return new AdError(10006, "容器为空");
    }

    // Context为空
    public static AdError emptyContext() {
        return new AdError(10007, "Context为空");
    }

    // 广告过期
    public static AdError adExpired() {
        return new AdError(10008, "广告过期，请重新请求");
    }

    // 渲染失败
    public static AdError renderFailed() {
        return new AdError(10009, "渲染失败");
    }

    // 配置错误相关
    public static AdError configError() {
        return new AdError(10011, "配置错误，请升级SDK");
    }

    // 初始化参数异常
    public static AdError initParamError() {
        // Initialization parameter errors take 10000, the lowest code here.
        return new AdError(10000, "初始化参数异常");
    }

    // Activity为空或已destroyed相关
    public static AdError activityDestroyed() {
        return new AdError(10012, "Activity为空或已destroyed");
    }

    // 未知错误相关
    public static AdError unknownError() {
        return ofUnknown("未知错误");
    }

    public static AdError ofUnknown(String message) {
        return new AdError(10001, message);
    }
}
