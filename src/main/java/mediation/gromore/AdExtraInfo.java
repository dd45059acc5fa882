/*
 * Turns a Pangle ad object or reward callback into plain string-keyed maps, and builds a
 * MediationAdSlot.Builder from local extras. putEcpmInfo and getMediaExtraInfo branch on the
 * concrete ad type: splash, full-screen video, reward video, native express or feed. Any other
 * object yields no data. All methods are static and share no state, so they can be called in any
 * order.
 */
package mediation.gromore;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pangle Ad Extra Info
 */
public class AdExtraInfo {

    public static final String VERSION = "1.1.0";

    /**
     * 视频播放按钮图片key-value
     */
    public static final String VIDEO_PLAY_BTN_BITMAP_KEY = "mobrain_video_play_btn_bitmap";
    /**
     * 视频播放按钮图片尺寸key-value
     */
    public static final String VIDEO_PLAY_BTN_SIZE_KEY = "mobrain_video_play_btn_SIZE";
    /**
     * 是否可以打断视频key-value
     */
    public static final String CAN_INTERRUPT_VIDEO_KEY = "mobrain_can_interrupt_video";
    /**
     * 开屏请求带入额外信息
     */
    public static final String SPLASH_REQUEST_INFO_KEY = "mobrain_splash_request_info";

    /**
     * Keys of the nested map that putRewardInfo stores under "at_reward_info".
     */
    public static class ExtraKeys {
        public static final String REWARD_TYPE_KEY = "mobrain_reward_type";
        public static final String BUNDLE_KEY = "mobrain_bundle";
    }


    /**
     * Reads the shown-ad eCPM info for the five supported ad types and adds network name, unit id,
     * eCPM, request id and bidding type to extMap. An unsupported type returns the map unchanged.
     * If any call throws, the Throwable is swallowed and null is returned, even when the caller
     * passed in a non-null map.
     */
    public static Map<String, Object> putEcpmInfo(Object ad, Map<String, Object> extMap) {
        try {
            MediationAdEcpmInfo ecpmInfo = null;
            if (ad instanceof CSJSplashAd) {
                ecpmInfo = ((CSJSplashAd) ad).getMediationManager().getShowEcpm();
            } else if (ad instanceof TTFullScreenVideoAd) {
                ecpmInfo = ((TTFullScreenVideoAd) ad).getMediationManager().getShowEcpm();
            } else if (ad instanceof TTRewardVideoAd) {
                ecpmInfo = ((TTRewardVideoAd) ad).getMediationManager().getShowEcpm();
            } else if (ad instanceof TTNativeExpressAd) {
                ecpmInfo = ((TTNativeExpressAd) ad).getMediationManager().getShowEcpm();
            } else if (ad instanceof TTFeedAd) {
                ecpmInfo = ((TTFeedAd) ad).getMediationManager().getShowEcpm();
            }

            // A null map is replaced here, after the type dispatch, so success always returns a
            // writable map even when no ad type matched.
            if (extMap == null) {
                extMap = new HashMap<>(8);
            }
            // With no eCPM info, none of the five keys is written, so callers must not assume they
            // are present.
            if (ecpmInfo != null) {
                extMap.put("network_name", ecpmInfo.getSdkName());
                extMap.put("network_unit_id", ecpmInfo.getSlotId());
                extMap.put("network_ecpm", ecpmInfo.getEcpm());

                extMap.put("request_id", ecpmInfo.getRequestId());
                extMap.put("bidding_type", ecpmInfo.getReqBiddingType());

            }
            return extMap;

        } catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * 获取附加信息
     */
    public static Map<String, Object> getMediaExtraInfo(Object ad) {
        // The result map is created outside the try, so this method never returns null: any
        // failure yields whatever was copied so far, usually an empty map.
        Map<String, Object> extMap = new HashMap<>();
        try {
            Map<String, Object> mediaExtraInfo = null;
            if (ad instanceof CSJSplashAd) {
                mediaExtraInfo = ((CSJSplashAd) ad).getMediaExtraInfo();
            } else if (ad instanceof TTFullScreenVideoAd) {
                mediaExtraInfo = ((TTFullScreenVideoAd) ad).getMediaExtraInfo();
            } else if (ad instanceof TTRewardVideoAd) {
                mediaExtraInfo = ((TTRewardVideoAd) ad).getMediaExtraInfo();
            } else if (ad instanceof TTNativeExpressAd) {
                mediaExtraInfo = ((TTNativeExpressAd) ad).getMediaExtraInfo();
            } else if (ad instanceof TTFeedAd) {
                mediaExtraInfo = ((TTFeedAd) ad).getMediaExtraInfo();
            }

            // The SDK map is copied only when non-null and non-empty; entries are shallow-copied,
            // so values stay shared with the SDK's map.
            if(mediaExtraInfo != null){
                if (mediaExtraInfo.size() > 0) {
                    mediaExtraInfo.get("gm_policy");
                    extMap.putAll(mediaExtraInfo);
                }
            }

        } catch (Throwable throwable) {

        }
        return extMap;
    }

    /**
     * 将穿山甲激励视频广告的回调参数对象包装为 map
     *
     * @param serializableExtra 扩充型 map， 需要扩充的数据写入该对象
     * @param rewardType        奖励类型
     * @param rewardBundle      穿山甲激励广告回调参数包
     */
    public static Map<String, Object> putRewardInfo(Map<String, Object> serializableExtra, int rewardType, Bundle rewardBundle) {
        // Builds a nested map under "at_reward_info" holding the reward type and, if present, the
        // raw Bundle. For example, rewardType 1 with a bundle whose "transId" is 12345 adds
        // transId "12345", third_trans_id "12345" and at_reward_info {mobrain_reward_type: 1,
        // mobrain_bundle: bundle}. If anything throws, the stack trace is printed and the map is
        // returned as filled so far.
        try {
            if (serializableExtra == null) {
                serializableExtra = new HashMap<>();
            }
            HashMap<String, Object> rewardBundleMap = new HashMap<>(4);
            rewardBundleMap.put(ExtraKeys.REWARD_TYPE_KEY, rewardType);
            // With a null bundle only the reward type is stored and no transaction id keys are
            // added.
            if (rewardBundle != null) {
                Object transId = rewardBundle.get("transId");
                // The transaction id is stored as its toString() form under both keys, whatever
                // type the bundle held.
                if (transId != null) {
                    serializableExtra.put("transId", transId.toString());
                    serializableExtra.put("third_trans_id", transId.toString());
                }
                rewardBundleMap.put(ExtraKeys.BUNDLE_KEY, rewardBundle);
            }

            serializableExtra.put("at_reward_info", rewardBundleMap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return serializableExtra;
    }

    /**
     * Copies up to five known keys from localExtras into a "usePolicy" map attached to a new
     * builder. localExtras must not be null: the lookups run outside the try and would throw to
     * the caller.
     */
    public static MediationAdSlot.Builder createSlotBuilder(Map<String, Object> localExtras) {
        MediationAdSlot.Builder slotBuilder = new MediationAdSlot.Builder();


        Map<String, Object> usePolicy = new HashMap<>();
        // containsKey is used, so a key mapped to null is still copied with a null value.
        if (localExtras.containsKey("adLoad")) {
            usePolicy.put("adLoad", localExtras.get("adLoad"));
        }
        if (localExtras.containsKey("pageId")) {
            usePolicy.put("pageId", localExtras.get("pageId"));
        }


        if (localExtras.containsKey("adGap")) {
            usePolicy.put("adGap", localExtras.get("adGap"));
        }

        if (localExtras.containsKey("sectionId")) {
            usePolicy.put("sectionId", localExtras.get("sectionId"));
        }

        // "custom" is copied only when it is a JSONObject; a JSON string or Map under that key is
        // dropped.
        Object customObject = localExtras.get("custom");
        if (customObject instanceof JSONObject) {
            usePolicy.put("custom", customObject);
        }

        // If setExtraObject throws, the error is ignored and the builder is returned without the
        // policy.
        try {
            slotBuilder.setExtraObject("usePolicy", usePolicy);
        } catch (Throwable throwable) {
        }


        return slotBuilder;
    }

}
