// Stand-in for the Wangmai ad SDK's ReportUtils (com.wangmai.common.utils): posts an error report as JSON to the
// track host when one is known.
package com.wangmai.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wangmai.okhttp.OkHttp;
import com.wangmai.okhttp.callback.StringCallback;
import com.wangmai.okhttp.model.Response;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReportUtils {
    public static void exReport(Context context, String url, int code, String type, String info) {
        if (TextUtils.isEmpty(url)) return;
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("code", code);
        report.put("type", type);
        report.put("info", info);
        OkHttp.<String>post(url).upBytes(GsonUtils.getInstance().toJson(report).getBytes(StandardCharsets.UTF_8))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
