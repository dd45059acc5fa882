package adsdk.attribution.ads.convert.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.attribution.common.CallbackRegistry;
import adsdk.attribution.common.ClickIdListener;
import adsdk.attribution.common.InitListener;

/**
 * Ends an init on the main thread, after the click id and UAID requests: builds the click-id result
 * from what they stored, hands it to the click-id listener and then to the init listener.
 */
public class ConfigLoader {
    public final Context context;
    public final InitListener listener;
    public final boolean uaidEnabled;

    public ConfigLoader(Context context, InitListener listener, boolean uaidEnabled) {
        this.context = context;
        this.listener = listener;
        this.uaidEnabled = uaidEnabled;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UaidHelper.Info info = UaidHelper.get(context);
                JSONObject result = new JSONObject();
                try {
                    if (info.click != null) {
                        result.put("click_id", info.click.clickId);
                        result.put("click_id_from", info.click.getFromName());
                    }
                    if (uaidEnabled) result.put("uaid", info.uaid);
                } catch (JSONException ignore) {
                }
                ClickIdListener clickIdListener = CallbackRegistry.getClickIdListener();
                if (clickIdListener != null) clickIdListener.onResult(result);
                if (listener != null) listener.onInitResult(0, result);
            }
        });
    }
}
