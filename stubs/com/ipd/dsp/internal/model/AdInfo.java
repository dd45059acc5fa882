// Stand-in for the IPD DSP ad SDK's ad model, one advert of the ad server's reply. The SDK names it
// com.ipd.dsp.internal.model.AdInfo, internal.d1.d, internal.ad.AdInfo and internal.model.AdData.
package com.ipd.dsp.internal.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

public class AdInfo {
    /** app id */
    public String b;
    /** position id */
    public String c;
    /** ad type */
    public String d;
    /** trace id: the reply's trade_id */
    public String e;
    /** the reply's sign */
    public String s;
    public String adId, title, imageUrl, landingUrl;
    public int price, priority;
    public String[] showTrackUrls, clickTrackUrls;
    public final Config config = new Config();
    public final Settings settings = new Settings();

    public AdInfo() {
    }

    /**
     * Reads a direct advert; a reply without a sign is refused.
     */
    public void a(JSONObject json) throws SignatureException {
        if (TextUtils.isEmpty(s)) throw new SignatureException("advert not signed");
        read(json);
    }

    public void read(JSONObject json) {
        adId = json.optString("id");
        title = json.optString("title");
        imageUrl = json.optString("image");
        landingUrl = json.optString("landing_url");
        price = json.optInt("price");
        priority = json.optInt("priority");
        config.downloadConfirm = json.optBoolean("download_confirm");
        settings.displayType = json.optInt("display_type");
        showTrackUrls = urls(json.optJSONArray("show_track_urls"));
        clickTrackUrls = urls(json.optJSONArray("click_track_urls"));
    }

    static String[] urls(JSONArray array) {
        if (array == null) return null;
        String[] res = new String[array.length()];
        for (int i = 0; i < res.length; i++) res[i] = array.optString(i);
        return res;
    }

    /** The advert's identity as sent with each event. */
    public Map<String, Object> toParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("appid", b);
        map.put("ad_id", c);
        map.put("ad_type", d);
        map.put("trade_id", e);
        map.put("advert_id", adId);
        return map;
    }

    public static class Config {
        public boolean downloadConfirm;
    }

    public static class Settings {
        /** 0: play in the SDK player, 1: load first */
        public int displayType;
    }
}
