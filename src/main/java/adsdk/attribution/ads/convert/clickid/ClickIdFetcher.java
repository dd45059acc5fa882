/*
 * Reads the last sticky broadcast for the click-id action once and passes its JSON text to the
 * receiver, tagged as coming from a sticky broadcast.
 */
package adsdk.attribution.ads.convert.clickid;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.bytedance.ads.convert.IClickIdReceiver;

/**
 * Reads the click id the ad's host app leaves as a sticky broadcast (a JSON text with click_id).
 */
public class ClickIdFetcher {
    public static final String ACTION = "com.bytedance.ads.convert.CLICK_ID";
    public static final String EXTRA = "click_id_json";
    public final Context context;
    public final IClickIdReceiver receiver;

    public ClickIdFetcher(Context context, IClickIdReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    public void start() {
        // A null receiver only returns the current sticky intent, or null if there is none, and
        // registers nothing.
        Intent sticky = context.registerReceiver(null, new IntentFilter(ACTION));
        String json = sticky == null ? null : sticky.getStringExtra(EXTRA);
        // A null or empty extra never reaches the receiver.
        if (!TextUtils.isEmpty(json)) {
            receiver.onReceive(IClickIdReceiver.ClickIdFrom.StickyBroadcast, json);
        }
    }
}
