/*
 * Reports ad events to the backend and pings the ad's third-party tracking URLs. Each report
 * method copies AdInfo.toParams() into a map, adds its own fields, and hands an EventRequest to
 * EventPoster.post. A random trace id ties the start log line to the later posted or failure line,
 * but only when Dsp debug logging is on. Exceptions thrown while building or posting are caught
 * and passed to ErrorReporter, so callers never see them. Tracking pings run after that try block
 * and use a separate catch for each URL.
 */
package report;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ipd.dsp.Dsp;
import com.ipd.dsp.internal.model.AdInfo;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import network.EventPoster;
import network.EventUrls;

import request.EventRequest;
import request.UrlRequest;

import util.DeviceInfo;
import util.ErrorReporter;

public class EventReport {
    public static final String EVENT_CLICK = "EVENT_CLICK";
    public static final String RESUME = "resume";
    public static final String DL_SUCC = "dl_succ";
    public static final String DPL_SUCC = "dpl_succ";
    public static final String ON_VISIBLE = "onVisible";
    public static final String EVENT_CLOSE = "EVENT_CLOSE";
    public static final String EVENT_START = "EVENT_START";
    public static final String EVENT_DOWNLOAD_FAIL = "EVENT_DOWNLOAD_FAIL";
    public static final String SKIP = "skip";
    public static final String THIRD_QUARTILE = "third_quartile";
    public static final String MID_POINT = "mid_point";
    public static final String PAUSE = "pause";
    public static final String INST_START = "inst_start";
    public static final String EVENT_INSTALL_FAIL = "EVENT_INSTALL_FAIL";
    public static final String COMPLETE = "complete";
    public static final String EVENT_PAGE_CLOSE = "EVENT_PAGE_CLOSE";
    public static final String CLOSE_LINEAR = "close_linear";
    public static final String EVENT_FINISH = "EVENT_FINISH";
    public static final String FIRST_QUARTILE = "first_quartile";
    public static final String EVENT_OTHER = "EVENT_OTHER";
    public static final String EVENT_ERROR = "EVENT_ERROR";
    public static final String EVENT_PAGE_OPEN_FAIL = "EVENT_PAGE_OPEN_FAIL";
    public static final String EVENT_INSTALL_SUCCESS = "EVENT_INSTALL_SUCCESS";
    public static final String EVENT_COMPLETED = "EVENT_COMPLETED";
    public static final String DL_START = "dl_start";
    public static final String FULLSCREEN = "fullscreen";
    public static final String EVENT_PAGE_OPEN = "EVENT_PAGE_OPEN";
    public static final String UNMUTE = "unmute";
    public static final String MUTE = "mute";
    public static final String START = "start";
    public static final String EVENT_LOAD = "EVENT_LOAD";

    /**
     * 上报SDK事件
     * @param params Ad Parameters
     * @param event Event Name
     * @param message Event Message
     */
    public static void reportEvent(AdInfo params, final String event, final String message) {
        // If params is null, toParams throws here, and the catch below reports it, so nothing is
        // posted.
        try {
            // Prepare request parameters for the event.
            Map<String, Object> extra = params.toParams();
            // These keys are written after the toParams copy, so they replace any event or message
            // entries it already held.
            extra.put("event", event);
            extra.put("message", message);

            final String traceId = UUID.randomUUID().toString();
            if (Dsp.isDebugLogEnable())
                Log.i("Log", "[" + traceId + "] " + event);
            // No URL is passed to this constructor, so the destination is whatever EventRequest
            // chooses; reportClick and reportExpose name theirs explicitly.
            EventPoster.post(new EventRequest(extra, new EventPoster.Callback() {
                @Override
                public void onSuccess(String response) {
                    // Both callbacks only log; the response body is ignored.
                    if (Dsp.isDebugLogEnable())
                        Log.i("Log", "[" + traceId + "] posted");
                }

                @Override
                public void onFailure(int code, String status, Throwable ex) {
                    if (Dsp.isDebugLogEnable())
                        Log.e("Log", "[" + traceId + "] " + code + "-" + status, ex);
                }
            }));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 上报SDK事件
     * @param params Ad Parameters
     * @param event Event Name
     */
    public static void reportEventMessage(AdInfo params, final String event) {
        // The event name doubles as the message; for example, ON_VISIBLE sends event=onVisible and
        // message=onVisible.
        reportEvent(params, event, event);
    }

    /**
     * Reports an event with the name of the listener callback it goes with as the message.
     */
    public static void reportEventCallback(AdInfo params, final String event, final String callbackName) {
        reportEvent(params, event, callbackName);
    }

    /**
     * Like reportEvent, but it also adds the device uuid and wx_open_sdk_status, and its debug log
     * shows the message instead of the event.
     */
    public static void reportSdkStatus(AdInfo params, final String event, final String message) {
        try {
            // Prepare request parameters for the event.
            Map<String, Object> extra = params.toParams();
            extra.put("uuid", DeviceInfo.getInstance().getUuid());
            extra.put("wx_open_sdk_status", DeviceInfo.getInstance().getWxOpenSdkStatus());
            extra.put("message", message);
            extra.put("event", event);

            final String traceId = UUID.randomUUID().toString();
            if (Dsp.isDebugLogEnable())
                Log.i("Log", "[" + traceId + "] " + message);
            EventPoster.post(new EventRequest(extra, new EventPoster.Callback() {
                @Override
                public void onSuccess(String response) {
                    if (Dsp.isDebugLogEnable())
                        Log.i("Log", "[" + traceId + "] posted");
                }

                @Override
                public void onFailure(int code, String status, Throwable ex) {
                    if (Dsp.isDebugLogEnable())
                        Log.e("Log", "[" + traceId + "] " + code + "-" + status, ex);
                }
            }));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        // 上报第三方检测部分
        if (null != params) {
            String[] urls = params.showTrackUrls;
            if (null != urls && urls.length > 0) {
                pingUrls(urls);
            }
        }
    }

    /**
     * Each URL is sent on its own with UrlRequest(url, null), and a failure on one is reported
     * before the loop goes on to the next. The array itself must be non-null, or the loop throws
     * before any send; both callers check for null and for emptiness first.
     */
    public static void pingUrls(@NonNull String[] urls) {
        for (String url : urls) {
            try {
                EventPoster.send(new UrlRequest(url, null));
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Reports a click and passes the returned dl_url to the callback.
     * @param params Ad Parameters
     * @param message Event Message
     * @param callback Callback Handler
     */
    public static void reportClick(AdInfo params, final String message, Map<String, Object> clickParams, int buyPrice, final ResultCallback<String> callback) {
        try {
            Map<String, Object> extra = params.toParams();
            extra.put("uuid", DeviceInfo.getInstance().getUuid());
            extra.put("message", message);
            // Both timestamps come from one clock reading, so they always agree; for example,
            // 12345678 ms gives report_ts 12345 (integer division) and report_ms 12345678.
            long clickTs = System.currentTimeMillis();
            extra.put("report_ts", clickTs/1000);
            extra.put("report_ms", clickTs);
            if (null != clickParams && !clickParams.isEmpty()) {
                // clickParams are merged after the base fields, so they can override uuid, message
                // or the timestamps.
                extra.putAll(clickParams);
            }
            // This is written last, so buyPrice wins even if clickParams carried a trans_price.
            extra.put("trans_price", buyPrice);

            final String traceId = UUID.randomUUID().toString();
            if (Dsp.isDebugLogEnable())
                Log.i("Log", "[" + traceId + "] click");
            EventPoster.post(new EventRequest(EventUrls.clickUrl(), extra, new EventPoster.Callback() {
                @Override
                public void onSuccess(String result) {
                    if (Dsp.isDebugLogEnable())
                        Log.i("Log", "[" + traceId + "] posted");
                    try {
                        // optString returns an empty string when dl_url is absent. The callback
                        // runs only when the body parses as JSON; after a parse error or a request
                        // failure it is never called, so callers must not wait on it.
                        JSONObject root = new JSONObject(result);
                        // A null callback is allowed; the click is still reported.
                        if (null != callback)
                            callback.onResult(root.optString("dl_url"));
                    } catch (JSONException e) {
                        Log.d("Log", "parse json error");
                    }
                }

                @Override
                public void onFailure(int code, String status, Throwable ex) {
                    if (Dsp.isDebugLogEnable())
                        Log.e("Log", "[" + traceId + "] " + code + "-" + status, ex);
                }
            }));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        // Click tracking pings follow the same rules as in reportSdkStatus, but they use
        // clickTrackUrls.
        if (null != params) {
            String[] urls = params.clickTrackUrls;
            if (null != urls && urls.length > 0) {
                pingUrls(urls);
            }
        }
    }

    /**
     * One exposure produces two posts of the same map instance, first to visibleEventUrl and then
     * to showUrl. Both share one trace id, so their log lines can be matched up. Unlike
     * reportEvent, this method adds no event key.
     */
    public static void reportExpose(AdInfo params, int buyPrice, final String message) {
        try {
            // Prepare request parameters for the event.
            Map<String, Object> extra = params.toParams();
            extra.put("uuid", DeviceInfo.getInstance().getUuid());
            extra.put("wx_open_sdk_status", DeviceInfo.getInstance().getWxOpenSdkStatus());
            extra.put("message", message);
            extra.put("trans_price", buyPrice);

            final String traceId = UUID.randomUUID().toString();
            if (Dsp.isDebugLogEnable())
                Log.i("Log", "[" + traceId + "] expose");
            EventPoster.post(new EventRequest(EventUrls.visibleEventUrl(), extra, new EventPoster.Callback() {
                @Override
                public void onSuccess(String response) {
                    if (Dsp.isDebugLogEnable())
                        Log.i("Log", "[" + traceId + "] posted");
                }

                @Override
                public void onFailure(int code, String status, Throwable ex) {
                    if (Dsp.isDebugLogEnable())
                        Log.e("Log", "[" + traceId + "] " + code + "-" + status, ex);
                }
            }));

            // 曝光同时上报到 show 地址
            EventPoster.post(new EventRequest(EventUrls.showUrl(), extra, new EventPoster.Callback() {
                @Override
                public void onSuccess(String response) {
                    if (Dsp.isDebugLogEnable())
                        Log.i("Log", "[" + traceId + "] posted");
                }

                @Override
                public void onFailure(int code, String status, Throwable ex) {
                    if (Dsp.isDebugLogEnable())
                        Log.e("Log", "[" + traceId + "] " + code + "-" + status, ex);
                }
            }));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        // 上报第三方检测部分
        if (null != params) {
            // This is the same list reportSdkStatus pings, so calling both for one ad pings each
            // show URL twice.
            String[] urls = params.showTrackUrls;
            if (null != urls && urls.length > 0) {
                pingUrls(urls);
            }
        }
    }

    /**
     * Interface use for internal callback.
     * @param <T> Type of requested data.
     */
    public interface ResultCallback<T> {
        /**
         * For reportClick, data is the dl_url from the click response, or an empty string when the
         * response lacks it.
         */
        void onResult(T data);
    }
}
