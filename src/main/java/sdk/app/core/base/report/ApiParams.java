/*
 * Every builder starts from baseParams, adds the oaid, then at most one more field or set of
 * fields.
 */
package sdk.app.core.base.report;

import android.content.Context;
import android.os.Build;

import com.androidx.basis.BasisTask;
import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.utils.PlateContextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Request parameters of the basis backend: the app and device fields every request carries, plus
 * what each kind of request adds. Every map returned is a new mutable one.
 */
public class ApiParams {
    /** One session id per process, sent with the launch request. */
    private static final String SESSION = UUID.randomUUID().toString();

    public static HashMap<String, Object> baseParams() {
        BasisBuilder builder = BasisTask.obBasisBuilder();
        Context context = PlateContextUtils.getContext();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSource", builder.getApp_source());
        params.put("channel", builder.app_channel);
        params.put("domain", builder.app_domain);
        // A missing context sends an empty package name instead of failing.
        params.put("pkg", context != null ? context.getPackageName() : "");
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        // The SDK level is sent as text; for example, 33 becomes "33".
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    public static HashMap<String, Object> baseParams(String oaid) {
        HashMap<String, Object> params = baseParams();
        // A null oaid is sent as an empty string.
        params.put("oaid", oaid == null ? "" : oaid);
        return params;
    }

    public static Map<String, Object> withAction(String oaid) {
        Map<String, Object> params = baseParams(oaid);
        // The current time in epoch milliseconds.
        params.put("ts", System.currentTimeMillis());
        return params;
    }

    public static Map<String, Object> withEvent(String oaid) {
        // Identical to withAction, so events also carry ts.
        return withAction(oaid);
    }

    public static HashMap<String, Object> withSession(String oaid) {
        HashMap<String, Object> params = baseParams(oaid);
        // The same value for every call in this process, set when the class loads.
        params.put("session", SESSION);
        return params;
    }

    public static Map<String, Object> withExtras(String oaid, Map<String, Object> extras) {
        Map<String, Object> params = baseParams(oaid);
        // putAll runs after the base fields, so an extras key such as channel overwrites the base
        // value.
        if (extras != null) params.putAll(extras);
        return params;
    }

    public static Map<String, Object> build(String oaid) {
        // Adds no fields beyond baseParams with the oaid.
        return baseParams(oaid);
    }
}
