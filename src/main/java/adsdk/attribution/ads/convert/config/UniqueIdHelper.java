/*
 * Returns a pair of id kind and id value: the Android id when the system gives a non-empty one,
 * otherwise a random UUID made on first need and kept in the SDK's preferences.
 */
package adsdk.attribution.ads.convert.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import adsdk.attribution.ads.convert.util.tuple.Pair;
import adsdk.attribution.common.InitListener;

/**
 * The app's unique id and where it came from: the Android id, else a stored random id.
 */
public class UniqueIdHelper {
    public static Pair<String, String> getUniqueIds(Context context, InitListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return new Pair<>("android_id", androidId);
        }
        String uuid = UaidHelper.prefs(context).getString("app_uuid", null);
        // Created only once, so later calls read the same stored value across launches.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            UaidHelper.prefs(context).edit().putString("app_uuid", uuid).apply();
        }
        return new Pair<>("uuid", uuid);
    }
}
