/*
 * Keeps the click-id record and the carrier UAID answer in one private preferences file, and get
 * reads both back together into an Info. The writes use apply, so later reads in the process see
 * them at once while the disk write finishes in the background.
 */
package adsdk.attribution.ads.convert.config;

import android.content.Context;
import android.content.SharedPreferences;

import adsdk.attribution.ads.convert.ClickIdRecord;
import adsdk.core.common.common.common.constants.AdConstants.UidKeys;

/**
 * Stores the click-id record and the carrier UAID in the SDK's preferences.
 */
public class UaidHelper {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(UidKeys.BD_CONVERT_UID_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the click id and its source name are kept; the source tag and ad id are not stored.
     */
    public static void save(Context context, ClickIdRecord record) {
        prefs(context).edit().putString("click_id", record.clickId)
                .putString("click_id_from", record.getFromName()).apply();
    }

    public static void saveUaid(Context context, int errCode, String carrier, String token) {
        prefs(context).edit().putInt(UidKeys.ERR_CODE, errCode).putString(UidKeys.CARRIER, carrier)
                .putString(UidKeys.TOKEN, token).putLong(UidKeys.TIME, System.currentTimeMillis()).apply();
    }

    public static Info get(Context context) {
        SharedPreferences sp = prefs(context);
        Info info = new Info();
        info.uaid = sp.getString(UidKeys.TOKEN, null);
        info.carrier = sp.getString(UidKeys.CARRIER, null);
        // Reads -1 when no carrier answer has been stored.
        info.errCode = sp.getInt(UidKeys.ERR_CODE, -1);
        String clickId = sp.getString("click_id", null);
        if (clickId != null) {
            // The source is rebuilt from its stored name, and a missing or unknown name gives a
            // null source.
            info.click = new ClickIdRecord(clickId, null, null, ClickIdRecord.parseFrom(sp.getString("click_id_from", null)));
        }
        return info;
    }

    public static class Info {
        public String uaid, carrier;
        public int errCode;
        public ClickIdRecord click;
    }
}
