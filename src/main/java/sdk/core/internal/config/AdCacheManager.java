/*
 * Fetches this SDK's remote app configuration, applies it and keeps the creative-ID blacklist in
 * ConstantInfo.filterMaterialIdList up to date. requestConfig sends an encrypted, compressed
 * request, and handleConfigResponse decodes the reply, copies hosts and the report ratio into
 * WMDexAdHelper's static fields, then calls applyBlacklist and saveConfig in that order.
 * applyBlacklist downloads the blacklist through fetchBlacklist only when its URL differs from the
 * one stored under ConstantInfo.SP_KEY_BLACKLIST_URL. Otherwise, and on most failures, it falls
 * back to readCachedBlacklist, which reloads the list from a local file. The state shared between
 * these steps is static (ConstantInfo, WMDexAdHelper) plus that preference and the cache file.
 */
package sdk.core.internal.config;

import android.content.Context;
import android.text.TextUtils;

import com.wangmai.appsdkdex.WMDexAdHelper;
import com.wangmai.common.bean.AppConfigReqBean;
import com.wangmai.common.bean.AppConfigRespBean;
import com.wangmai.common.utils.AesUtil;
import com.wangmai.common.utils.AppConfigUtil;
import com.wangmai.common.utils.ConstantInfo;
import com.wangmai.common.utils.DebugLog;
import com.wangmai.common.utils.GZIPUtils;
import com.wangmai.common.utils.GsonUtils;
import com.wangmai.common.utils.PrivateInfoHelper;
import com.wangmai.common.utils.ReportUtils;
import com.wangmai.common.utils.SharedPreferencesHelper;
import com.wangmai.common.utils.ThreadUtils;
import com.wangmai.okhttp.OkHttp;
import com.wangmai.okhttp.callback.ByteCallback;
import com.wangmai.okhttp.callback.StringCallback;
import com.wangmai.okhttp.model.Response;
import com.wangmai.okhttp.request.PostRequest;

import sdk.app.dex.StringDecryptor;
import sdk.app.dex.utils.FileUtils;

import java.util.Arrays;

/**
 * 广告配置缓存管理类
 */
public class AdCacheManager {
    public static final String TAG = "dexc";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile AdCacheManager sInstance = null;

    /**
     * Static bridge used by the anonymous callback in fetchBlacklist to fall back to the cached
     * blacklist file.
     */
    public static void refresh(AdCacheManager manager, Context context) {
        manager.readCachedBlacklist(context);
    }

    /**
     * Lazily creates the single shared instance, taking the class lock only while none exists yet.
     */
    public static AdCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (AdCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new AdCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存配置
     *
     * @param context
     */
    public void saveConfig(Context context, AppConfigRespBean bean) {
        ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""));//校验线程
        // Stores the whole response first, then converts the untyped permission block separately
        // for PrivateInfoHelper.
        AppConfigUtil.getInstance().saveAppConfig(context, bean);
        //保存权限
        Object appPermissionConfig = bean.getAppConfig().getAppPermissionConfig();
        // The permission config arrives as a plain Object, so it is serialized to JSON and parsed
        // back to turn it into a typed BeanInfo.
        String bean2json = GsonUtils.getInstance().toJson(appPermissionConfig);
        PrivateInfoHelper.BeanInfo jsonToBeanInfo = GsonUtils.getInstance().fromJson(bean2json, PrivateInfoHelper.BeanInfo.class);
        if (jsonToBeanInfo != null) {
            PrivateInfoHelper.putPrivateInfo(context, jsonToBeanInfo);
        } else {
            PrivateInfoHelper.putPrivateInfo(context, new PrivateInfoHelper.BeanInfo());
        }
    }


    /**
     * 知晓配置结束后 拉取黑名单
     *
     * @param context
     */
    public final void readCachedBlacklist(Context context) {
        DebugLog.all_w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        FileUtils.readFile(context, StringDecryptor.decrypt("", ""), new FileUtils.ReadCallback() {
            @Override
            public void onSuccess(String value) {
                try {
                    DebugLog.all_w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    // Arrays.asList returns a fixed-size list backed by the split array, so later
                    // code must not add to or remove from filterMaterialIdList.
                    ConstantInfo.filterMaterialIdList = Arrays.asList(value.split(StringDecryptor.decrypt("", "")));
                } catch (Throwable e) {
                    // A null value or any other error while splitting is only logged, leaving the
                    // previous list in place.
                    DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + e);
                }
            }

            @Override
            public void onError(String message) {
                // A read error is logged and nothing else changes, so the list keeps whatever
                // value it already had.
                DebugLog.release_e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + message);
            }
        });
    }


    /**
     * 应用黑名单
     *
     * @param bean
     * @param context
     */
    public void applyBlacklist(AppConfigRespBean bean, Context context) {
        try {
            if (bean.getAppConfig().getAppBlackConfig() != null) {
                // The sensitive-word list is replaced whenever a black config is present,
                // independent of whether the creative IDs are refetched.
                ConstantInfo.filterMaterialKeyWorldList = bean.getAppConfig().getAppBlackConfig().getSensitiveWord();
                String blacklistUrl = bean.getAppConfig().getAppBlackConfig().getCreativeIdsUrl();
                //创意黑名单创意id获取
                if (!TextUtils.isEmpty(blacklistUrl)) {
                    // The stored URL defaults to an empty string, so the first non-empty URL
                    // always differs and causes a download.
                    String creativeUrl_sp = SharedPreferencesHelper.getInstance(context).getPreferencesString(ConstantInfo.SP_KEY_BLACKLIST_URL, "");
                    if (!blacklistUrl.equals(creativeUrl_sp)) {
                        DebugLog.all_w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                        fetchBlacklist(context, blacklistUrl);
                        // Returning here skips the cache read, because the download path loads the
                        // list itself or falls back to the cache on error.
                        return;
                    }
                    DebugLog.all_w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                } else {
                    DebugLog.all_w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                }
            } else {
                DebugLog.all_w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
        } catch (Throwable e) {
            DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + e);
            // Besides logging, the failure is reported with code 999957 before falling through to
            // the cache read.
            ReportUtils.exReport(context, null, 999957, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
        }
        readCachedBlacklist(context);
    }

    /**
     * 拉取黑名单
     *
     * @param context
     * @param url
     */
    public final void fetchBlacklist(Context context, String url) {
        DebugLog.all_w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        System.currentTimeMillis();
        OkHttp.<String>get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        String res = null;
                        // Details are built only when the response carries an exception; otherwise
                        // the logged detail is null.
                        if (response != null) {
                            Throwable exception = response.getException();
                            if (exception != null) {
                                res = response.code() + StringDecryptor.decrypt("", "") + response.message() + StringDecryptor.decrypt("", "") + exception;
                            }
                        }
                        DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + res);
                        refresh(AdCacheManager.this, context);
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {
                        // Parsing and file writing are moved off the main thread when the callback
                        // runs there.
                        if (ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""))) {//判断是否在主线程
                            ThreadUtils.runOnThreadPool(new Runnable() {
                                @Override
                                public void run() {
                                    handleBlacklistResponse(context, response, url);
                                }
                            });
                        } else {
                            handleBlacklistResponse(context, response, url);
                        }
                    }
                });

    }

    /**
     * 请求云端配置
     *
     * @param context
     * @param baseApiUrl
     * @param callback
     */
    public void requestConfig(final Context context, final String baseApiUrl, final Callback callback) {
        System.currentTimeMillis();
        AppConfigReqBean reqBean = ConfigRequestBuilder.build(context, ConstantInfo.getAppToken(), ConstantInfo.getAppKey());
        String req_string = GsonUtils.getInstance().toJson(reqBean);
        byte[] content = AesUtil.encryptByt(GZIPUtils.compress(req_string, StringDecryptor.decrypt("", "")), ConstantInfo.getAppToken());

        String postApiUrl = baseApiUrl;
        // An empty base URL is replaced by a built-in default before the request path is appended.
        if (TextUtils.isEmpty(postApiUrl)) {
            postApiUrl = StringDecryptor.decrypt("", "");
        }
        DebugLog.D(TAG, AesUtil.base64Encode(AesUtil.encodeData(postApiUrl)));
        postApiUrl = postApiUrl + StringDecryptor.decrypt("", "");

        PostRequest<byte[]> request = OkHttp.<byte[]>post(postApiUrl)
                .headers(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        request.upBytes(content)
                .execute(new ByteCallback() {
                    @Override
                    public void onError(final Response<byte[]> response) {
                        super.onError(response);
                        Throwable exception = response.getException();
                        DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + exception.toString() + StringDecryptor.decrypt("", "") + response.code());
                        // The callback is optional; callers may pass null and receive no result
                        // notification.
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onSuccess(final Response<byte[]> response) {
                        // As in fetchBlacklist, decoding and saving are kept off the main thread.
                        if (ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""))) {//判断是否在主线程
                            ThreadUtils.runOnThreadPool(new Runnable() {
                                @Override
                                public void run() {
                                    handleConfigResponse(context, response, callback);
                                }
                            });
                        } else {
                            handleConfigResponse(context, response, callback);
                        }
                    }
                });
    }

    /**
     * 云端配置回调
     *
     * @param context
     * @param response
     * @param callback
     */
    public void handleConfigResponse(final Context context, final Response<byte[]> response, final Callback callback) {
        try {
            String decrypt = GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(response.body(), ConstantInfo.getAppToken()));
            AppConfigRespBean bean = GsonUtils.getInstance().fromJson(decrypt, AppConfigRespBean.class);
            // Only a result code of 0 counts as success. If getNbr returns null, this check
            // throws, and the catch block reports it as a failure.
            if (bean != null && bean.getNbr().getCode() == 0) {
                // These static fields are set before applyBlacklist and saveConfig, so they keep
                // the new values even if a later step throws and onFailed is called.
                WMDexAdHelper.baseApiUrl = bean.getRealmName();//基础接口标识
                WMDexAdHelper.baseTrackUrl = bean.getTrackHost();//基础数据上报地址标识
                WMDexAdHelper.trackEventRatio = bean.getAppConfig().getTrackeventRatio();//数据上报总比例
                applyBlacklist(bean, context);//应用黑名单
                saveConfig(context, bean);//保存配置
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                String res = null;
                if (bean != null && bean.getNbr() != null) {
                    res = bean.getNbr().getCode() + StringDecryptor.decrypt("", "") + bean.getNbr().getMsg();
                }
                // res stays null when the bean or its status object is missing, so the log then
                // shows only the prefix and null.
                DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + res);
                if (callback != null) {
                    callback.onFailed();
                }
            }
        } catch (Throwable e) {
            DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + e);
            if (callback != null) {
                callback.onFailed();
            }
            // Every decoding or handling error is also reported under code 900001 after the
            // callback has been told of the failure.
            ReportUtils.exReport(context, null, 900001, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
        }
    }


    /**
     * 黑名单拉取回调
     *
     * @param context
     * @param response
     * @param url
     */
    public void handleBlacklistResponse(final Context context, Response<String> response, String url) {
        try {
            if (response.isSuccessful()) {
                String body = response.body();
                System.currentTimeMillis();
                // Windows line endings are replaced before splitting, and the cache file stores
                // this normalized text so readCachedBlacklist can split it the same way.
                String blacklist = body.replaceAll("\r\n", StringDecryptor.decrypt("", ""));
                ConstantInfo.filterMaterialIdList = Arrays.asList(blacklist.split(StringDecryptor.decrypt("", "")));
                FileUtils.writeFile(context, StringDecryptor.decrypt("", ""), blacklist);
                // The URL is saved last, so if any earlier step throws, it stays unsaved and the
                // next config triggers a fresh download.
                SharedPreferencesHelper.getInstance(context).savePreferencesString(ConstantInfo.SP_KEY_BLACKLIST_URL, url);
            } else {
                DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + response.code() + StringDecryptor.decrypt("", "") + response.message());
                readCachedBlacklist(context);
            }
        } catch (Throwable e) {
            // An exception here is only logged and reported with code 900001; unlike the
            // non-success branch, it does not fall back to the cached file.
            DebugLog.release_e(TAG, StringDecryptor.decrypt("", "") + e);
            ReportUtils.exReport(context, null, 900001, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
        }
    }


    /**
     * 检查filter时机，看看是否可以正确 排除创意id
     */
    public final void checkFilterTiming() {
        long start_time = System.currentTimeMillis();
        boolean filtered =
                ConstantInfo.filterMaterialIdList.contains(StringDecryptor.decrypt("", ""));
        DebugLog.release_d(TAG, StringDecryptor.decrypt("", "") + filtered + StringDecryptor.decrypt("", "") + (System.currentTimeMillis() - start_time));

        start_time = System.currentTimeMillis();
        filtered =
                ConstantInfo.filterMaterialIdList.contains(StringDecryptor.decrypt("", ""));
        DebugLog.release_d(TAG, StringDecryptor.decrypt("", "") + filtered + StringDecryptor.decrypt("", "") + (System.currentTimeMillis() - start_time));

        start_time = System.currentTimeMillis();
        filtered =
                ConstantInfo.filterMaterialIdList.contains(StringDecryptor.decrypt("", ""));
        DebugLog.release_d(TAG, StringDecryptor.decrypt("", "") + filtered + StringDecryptor.decrypt("", "") + (System.currentTimeMillis() - start_time));


        start_time = System.currentTimeMillis();
        filtered =
                ConstantInfo.filterMaterialIdList.contains(StringDecryptor.decrypt("", ""));
        DebugLog.release_d(TAG, StringDecryptor.decrypt("", "") + filtered + StringDecryptor.decrypt("", "") + (System.currentTimeMillis() - start_time));
    }


    /**
     * Result hook for requestConfig. onSuccess runs after the config has been applied and saved;
     * onFailed runs on a network error, a non-zero result code or an exception while handling the
     * reply.
     */
    public interface Callback {
        void onSuccess();

        void onFailed();
    }


}
