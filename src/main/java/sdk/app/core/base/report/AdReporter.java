/*
 * Sends tracking, activation and device reports, and fetches config, token, blacklist and cert
 * data over the ApiFactory endpoints, passing each request and a ResultObserver to the inherited
 * send. Many public entry points first wait for an oaid from OaidHelper.startWithOaid and then
 * fall through one or two thin wrappers to a method that builds a params map and sends it. initAll
 * drives the startup order: oaid lookup, then optionally fetchConfig, then fetchToken, and only
 * then the caller's onFinish. Shared state lives in PlateMmkvUtils keys such as isFirstOpen,
 * isLoadEcpm, token and the resource-named keys read or written here.
 */
package sdk.app.core.base.report;

import android.util.ArrayMap;

import com.androidx.basis.BasisTask;
import com.androidx.basis.R;
import com.androidx.basis.fore.linser.NetListener;
import com.androidx.basis.fore.linser.OaidListener;
import com.androidx.basis.fore.response.BaseResponse;
import com.androidx.basis.fore.response.BlackData;
import com.androidx.basis.fore.response.CertData;
import com.androidx.basis.fore.response.ConfigData;
import com.androidx.utils.PlateDeviceUtils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import sdk.app.core.base.device.OaidHelper;
import sdk.app.core.base.log.LogUtils;
import sdk.app.core.base.net.ApiPaths;
import sdk.app.core.base.net.ApiFactory;

public class AdReporter extends BaseRequest {

    /**
     * 事件 上报
     *
     * @param event
     */
    public static void reportWithType(String event, String oaid) {
        // Builds on ApiParams.withAction and sets "et" to the caller's event; every observer
        // callback is empty, so the outcome of the report is never acted on.
        Map<String, Object> params = ApiParams.withAction(oaid);
        params.put("et", event);
        // The value stored under the R.string.mbois key is read twice; union_site is added only
        // when it is non-empty, so an unset key leaves the field out of the request.
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)));
        }
        send(new ApiFactory(ApiPaths.ACTION_PATH).api().track(params), new ResultObserver<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> response) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Up to two oaid lookups happen: fetchOaid waits for one, and startWithOaid asks OaidHelper
     * again when BasisTask flag 5 is false; the caller's listener hears onFinish only after the
     * token step ends.
     */
    public static void initAll(NetListener listener) {
        fetchOaid(new NetListener() {
            @Override
            public void onFinish() {
                startWithOaid(listener);
            }
        });
    }

    /**
     * Skips the OaidHelper lookup and passes an empty oaid straight to reportWithType.
     */
    public static void reportEvent(String event) {
        reportWithType(event, "");

    }

    /**
     * 渠道/设备上报
     *
     * @param exDeviceParams
     * @param oaid
     */
    public static void reportExtras(Map<String, Object> exDeviceParams, String oaid) {
        // Caller entries are merged over the base params and "et" is set afterwards, so a caller
        // map holding et=5 still goes out as et=10; union_site follows the same rule as in
        // reportWithType.
        Map<String, Object> params = ApiParams.baseParams(oaid);
        params.putAll(exDeviceParams);
        params.put("et", "10");
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)));
        }
        send(new ApiFactory(ApiPaths.ACTION_PATH).api().track(params), new ResultObserver<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> response) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**
     * 上报APP信息
     */
    public static <T> void reportAppInfo() {
        // Uses a plain ArrayMap instead of ApiParams, holding only the app source and the
        // lowercased manufacturer, so "ABC" is sent as "abc".
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());
        params.put("brand", PlateDeviceUtils.getManufacturer().toLowerCase());
        send(new ApiFactory(ApiPaths.DEVICE_PATH).api().check(params), new ResultObserver<BaseResponse<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<Object> response) {
                // A null response or any code other than 200 skips the log line; nothing else
                // reacts to the result.
                if (response == null || response.getCode() != 200)
                    return;
                LogUtils.log("上报:", "激活");
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 首次安装上报
     *
     * @param oaid
     */
    public static void reportFirstOpen(String oaid) {
        Map<String, Object> params = ApiParams.baseParams(oaid);
        params.put("et", "16");
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)));
        }
        // The flag defaults to true when never stored, so only the first call on an install sends
        // is_first "1"; it is set to false before the request is sent, whatever the request's
        // outcome, so every later call sends "0".
        params.put("is_first", PlateMmkvUtils.getBoolean("isFirstOpen", true) ? "1" : "0");
        PlateMmkvUtils.set("isFirstOpen", false);
        send(new ApiFactory(ApiPaths.ACTION_PATH).api().track(params), new ResultObserver<BaseResponse<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<Object> response) {
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * activate, startFirstOpen, trackAction, reportWithExtras, forwardExtras, reportEventWith,
     * reportLaunch, loadToken and passFinish only forward their arguments to one other method.
     */
    public static void activate(String eventType, String oaid) {
        reportActivation(eventType, oaid);
    }

    /**
     * Waits for OaidHelper to supply an oaid, then sends the event through reportEventWith to the
     * stat endpoint.
     */
    public static void reportOaidEvent(String event) {
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                reportEventWith(event, oaid);
            }
        });
    }

    public static void trackOaid() {
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                trackAction(oaid);
            }
        });
    }

    public static void startFirstOpen(String oaid) {
        reportFirstOpen(oaid);
    }

    /**
     * 激活
     *
     * @param eventType
     * @param oaid
     */
    public static void reportActivation(String eventType, String oaid) {
        // Unlike the other track reports, activation adds no union_site; et is fixed at "11" and
        // the caller's eventType goes into activation_type.
        Map<String, Object> params = ApiParams.baseParams(oaid);
        params.put("et", "11");
        params.put("activation_type", eventType);
        send(new ApiFactory(ApiPaths.ACTION_PATH).api().track(params), new ResultObserver<BaseResponse<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<Object> response) {
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取oaid
     *
     * @param listener
     */
    public static void fetchOaid(NetListener listener) {
        // The oaid from OaidHelper is passed on, but callFinish drops it, so the listener only
        // learns that the lookup ended.
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                passFinish(listener, oaid);
            }
        });
    }

    public static void reportDeviceExtras(Map<String, Object> deviceParams, String oaid) {
        Map<String, Object> params = ApiParams.baseParams(oaid);
        // Same merge order as reportExtras: caller entries first, then et forced to "20".
        params.putAll(deviceParams);
        params.put("et", "20");
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.mbois)));
        }
        send(new ApiFactory(ApiPaths.ACTION_PATH).api().track(params), new ResultObserver<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> response) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public static void reportOnce(final String type) {
        // Type "1000" is dropped without any request when app_type is 1; every other type, and
        // "1000" for other app types, waits for the oaid and goes to reportEventParams.
        if ("1000".equals(type)) {
            if (BasisTask.obBasisBuilder().getApp_type() == 1)
                return;
        }
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                reportEventWith(type, oaid);
            }
        });
    }


    public static void reportOaidIfEnabled() {
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                // The BasisTask check runs only after the oaid arrives, and startFirstOpen is
                // called only when it returns true.
                if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                    startFirstOpen(oaid);
                }
            }
        });
    }

    public static void startWithOaid(NetListener listener) {
        // When BasisTask flag 5 is false, the chain is oaid lookup, fetchConfig via reportLaunch,
        // then fetchToken via loadToken; when true, the oaid and config steps are skipped and only
        // the token is fetched.
        if (!BasisTask.exeTaskEventResultBoolen(null, 5)) {
            OaidHelper.startWithOaid(new OaidListener() {
                @Override
                public void onResult(String oaid) {
                    // The next step starts only from onFinish, which fetchConfig and fetchToken
                    // call from their observers' onComplete; these inner listeners override
                    // neither onSuccess nor onFail.
                    reportLaunch(new NetListener() {
                        @Override
                        public void onFinish() {
                            loadToken(new NetListener() {
                                @Override
                                public void onFinish() {
                                    listener.onFinish();
                                }
                            });

                        }
                    }, oaid);
                }
            });
        } else {
            fetchToken(new NetListener() {
                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        }
    }

    /**
     * Ignores the oaid and only signals onFinish.
     */
    public static void callFinish(NetListener listener, String oaid) {
        listener.onFinish();
    }

    public static void loadToken(NetListener listener) {
        fetchToken(listener);
    }

    public static void fetchToken(NetListener listener) {
        // Uses the no-argument baseParams overload, so no oaid goes with the token request.
        HashMap<String, Object> params = ApiParams.baseParams();
        send(new ApiFactory(ApiPaths.CONFIG_PATH).api().config(params), new ResultObserver<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // A null response, a non-200 code or null data counts as failure; otherwise the
                // data string is handed to ConfigStore.saveToken before onSuccess.
                if (response == null || response.getCode() != 200 || response.getData() == null)
                    listener.onFail();
                else {
                    ConfigStore.saveToken(response.getData());
                    listener.onSuccess();
                }
            }

            @Override
            public void onComplete() {
                // onFinish comes from onComplete, apart from onSuccess and onFail, so a listener
                // can receive one of those and then onFinish.
                listener.onFinish();
            }

            @Override
            public void onError(String error) {
                listener.onFail();
            }
        });
    }

    public static void reportOaidDeviceExtras(Map<String, Object> exDeviceParams) {
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                forwardExtras(exDeviceParams, oaid);
            }
        });
    }

    public static void trackAction(String oaid) {
        reportAction(oaid);
    }


    public static void reportWithExtras(Map params, String oaid) {
        reportExtras(params, oaid);
    }

    public static void forwardExtras(Map deviceParams, String oaid) {
        reportDeviceExtras(deviceParams, oaid);
    }

    public static void loadBlackList(NetListener listener, String oaid, Map<String, Object> deviceParams) {
        // Merges the oaid and device params through ApiParams.withExtras and sends them with the
        // value read from the "token" key.
        Map<String, Object> params = ApiParams.withExtras(oaid, deviceParams);
        send(new ApiFactory(ApiPaths.DEVICE_PATH).api().login(PlateMmkvUtils.getString("token"), params), new ResultObserver<BaseResponse<BlackData>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BlackData> response) {
                if (response == null || response.getCode() != 200 || response.getData() == null)
                    listener.onFail();
                else {
                    // Stores getBlack() under the R.string.kyav key; the same null, 200 and data
                    // checks as fetchToken decide between onFail and this path.
                    PlateMmkvUtils.set(PlateStringUtils.getString(R.string.kyav), response.getData().getBlack());
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                listener.onFail();
            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });
    }


    public static void reportEventWith(String event, String oaid) {
        reportEventParams(event, oaid);

    }

    /**
     * 获取渠道数据
     */
    public static void fetchCertData(NetListener listener) {
        // The request carries only the app source, under reqAppSource.
        Map<String, Object> params = new HashMap<>();
        params.put("reqAppSource", BasisTask.obBasisBuilder().getApp_source());
        send(new ApiFactory(ApiPaths.CERT_PATH).api().fetchCert(params), new ResultObserver<BaseResponse<CertData>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<CertData> response) {
                // Failed or empty responses return silently; the listener hears nothing from
                // onNext or onError and only gets onFinish from onComplete.
                if (response == null || response.getCode() != 200 || response.getData() == null)
                    return;
                // Cert data is stored under the R.string.zrumv_wldjt key only when non-empty, so
                // an empty reply keeps any earlier stored value.
                if (PlateStringUtils.isNotEmptyOrNull(response.getData().getCertData())) {
                    PlateMmkvUtils.set(PlateStringUtils.getString(R.string.zrumv_wldjt), response.getData().getCertData());
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });
    }

    public static void reportLaunch(NetListener listener, String oaid) {
        fetchConfig(listener, oaid);
    }

    public static void fetchConfig(NetListener listener, String oaid) {
        // et is fixed at "4" on top of the ApiParams.withSession params.
        HashMap<String, Object> params = ApiParams.withSession(oaid);
        params.put("et", "4");
        send(new ApiFactory(ApiPaths.INFO_PATH).api().info(params), new ResultObserver<BaseResponse<ConfigData>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<ConfigData> response) {
                // A non-200 code or null data leads to onFail; otherwise the same ConfigData goes
                // to both saveConfig and saveAdConfig before onSuccess.
                if (response.getCode() != 200 || response.getData() == null)
                    listener.onFail();
                else {
                    ConfigStore.saveConfig(response.getData());
                    ConfigStore.saveAdConfig(response.getData());
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                listener.onFail();
            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });

    }

    /**
     * 事件 上报
     *
     * @param event
     */
    public static void reportEventParams(String event, String oaid) {
        Map<String, Object> params = ApiParams.withEvent(oaid);
        // The event key is added only when non-empty, so an empty event sends just the withEvent
        // params.
        if (PlateStringUtils.isNotEmpty(event))
            params.put("event", event);
        send(new ApiFactory(ApiPaths.STAT_PATH).api().stat(params), new ResultObserver<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> response) {
                // Only a successful "1000" report sets isLoadEcpm to true; other events and failed
                // replies leave it unchanged.
                if ("1000".equals(event) && response != null && response.getCode() == 200) {
                    PlateMmkvUtils.set("isLoadEcpm", true);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Waits for the oaid, then goes through reportWithExtras to reportExtras, where et becomes
     * "10".
     */
    public static void reportOaidExtras(final Map<String, Object> params) {
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                reportWithExtras(params, oaid);
            }
        });
    }

    /**
     * Waits for the oaid, then goes through activate to reportActivation with et "11".
     */
    public static void reportOaidActivation(final String type) {
        OaidHelper.startWithOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                activate(type, oaid);
            }
        });
    }

    public static void reportAction(String oaid) {
        // Params come wholly from ApiParams.build with no et added; they go to the DEVICE_PATH
        // report call and the result is ignored.
        Map<String, Object> params = ApiParams.build(oaid);
        send(new ApiFactory(ApiPaths.DEVICE_PATH).api().report(params), new ResultObserver<BaseResponse<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> response) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only forwards to callFinish, where the oaid goes unused.
     */
    public static void passFinish(NetListener listener, String oaid) {
        callFinish(listener, oaid);
    }
}
