/*
 * Sets up ad conversion attribution through a shared singleton. init stores the application
 * context, optionally starts an async UAID lookup, starts a click id fetcher that feeds
 * ClickReceiver, and wraps the registered click id listener. It then issues a UAID request and
 * loads configuration. ClickReceiver saves sticky-broadcast click ids through UaidHelper.
 * setUaidEnabled only matters if called before init.
 */
package adsdk.attribution.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;
import com.bytedance.ads.convert.IClickIdReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.attribution.common.CallbackRegistry;
import adsdk.attribution.common.ClickIdListener;
import adsdk.attribution.common.InitListener;
import adsdk.attribution.ads.convert.clickid.ClickIdFetcher;
import sdk.applog.api.AppConfig;
import adsdk.attribution.ads.convert.config.ConfigLoader;
import adsdk.attribution.ads.convert.config.UaidHelper;
import adsdk.attribution.ads.convert.config.UaidRequest;
import adsdk.attribution.ads.convert.config.UniqueIdHelper;
import adsdk.attribution.ads.convert.util.tuple.Pair;

public class ConvertSdk {
    public static final String TAG = "BDConvert";
    public final ClickReceiver clickReceiver = new ClickReceiver();
    public ClickIdFetcher fetcher;
    public Context context;
    public ConfigLoader configLoader;
    public boolean uaidEnabled = true;

    public ConvertSdk() {

    }

    /**
     * The holder class builds INSTANCE when first touched, so every getInstance call returns the
     * same object.
     */
    public static ConvertSdk getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 单例静态内部类
     */
    public static class SingletonHolder {
        public final static ConvertSdk INSTANCE = new ConvertSdk();

        public static ConvertSdk getInstance() {
            return INSTANCE;
        }
    }

    public void setUaidEnabled(boolean uaidEnabled) {
        this.uaidEnabled = uaidEnabled;
    }

    /**
     * Run this before getContext is used, because the callbacks read the context stored here. A
     * second call keeps the existing fetcher but registers another wrapper, which chains to the
     * previous one.
     */
    public void init(Context context, final InitListener listener) {
        Log.d(TAG, "BDConvert init");
        initTimeMillis = System.currentTimeMillis();
        //context
        AppConfig.setContext(this.context = context.getApplicationContext());
        //uaid
        if (uaidEnabled) {
            UAIDDelegate.INSTANCE.getUAIDInfoAsync(this.context, null);
        }
        //广告点击id
        if (this.fetcher == null) {
            this.fetcher = new ClickIdFetcher(context, clickReceiver);
            fetcher.start();
        }
        //结果回调
        final ClickIdListener delegate = CallbackRegistry.getClickIdListener();
        CallbackRegistry.register(new ClickIdListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (delegate != null) {
                    delegate.onResult(jsonObject);
                }
                if (jsonObject != null) {
                    try {
                        // The unique-id fields are added only after the delegate has already been
                        // called, and any failure here is silently dropped.
                        Pair<String, String> extraId = UniqueIdHelper.getUniqueIds(ConvertSdk.getContext(ConvertSdk.this), listener);
                        jsonObject.put("app_unique_id_source", extraId.first());
                        jsonObject.put("app_unique_id", extraId.second());
                    } catch (Exception e) {
                        //empty
                    }
                }
            }
        });
        //uaid
        new UaidRequest(this.context, listener).request();
        //config
        this.configLoader = new ConfigLoader(this.context, listener, uaidEnabled);
        // Configuration loads last, once the fetcher, the listener wrapper and the UAID request
        // are in place.
        this.configLoader.load();
    }

    //外部调用初始化
    public void init(Context context) {
        init(context, CallbackRegistry.getInitListener());
    }

    /**
     * Static, and set at the start of each init call; -1 means init has not run yet.
     */
    public static long initTimeMillis = -1;

    //点击监听
    public class ClickReceiver implements IClickIdReceiver {
        @Override
        public void onReceive(ClickIdFrom from, String clickId) {
            // Only sticky-broadcast click ids are handled; ids from every other source are ignored
            // here.
            switch (from) {
                case StickyBroadcast:
                    try {
                        // The payload must be a JSON object with a click_id field. A non-JSON
                        // payload or one missing that key is logged, and nothing is saved.
                        JSONObject clickIdObj = new JSONObject(clickId);
                        clickId = clickIdObj.getString("click_id");
                        UaidHelper.save(getContext(ConvertSdk.this), new ClickIdRecord(clickId, null, null, ClickIdFrom.StickyBroadcast));
                    } catch (JSONException e) {
                        Log.e(TAG, "onReceive: ", e);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static Context getContext(ConvertSdk convertSdk) {
        return convertSdk.context;
    }

    /**
     * Returns the UAID that UaidHelper holds for this context.
     */
    public static String getUaid(Context context) {
        return UaidHelper.get(context).uaid;
    }
}
