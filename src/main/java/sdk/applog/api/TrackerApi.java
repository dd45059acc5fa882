/*
 * Declares the contract of an event-tracking facade: recording events per account or globally,
 * setting it up from a Context and TrackOptions, attaching user, session, view and page data, and
 * registering listeners and callbacks. It holds no state of its own; the androidx annotations
 * carry its constraints, marking which values may be null, which calls belong on a worker thread
 * and which members are deprecated.
 */
package sdk.applog.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.attribution.common.ClickIdListener;

import tracker.sdk.model.SessionConfig;
import tracker.sdk.model.RouteInfo;
import tracker.sdk.model.DataCollector;
import tracker.sdk.model.CallbackTarget;

public interface TrackerApi {
    /**
     * Takes the account id first; recordEventWithParams adds the parameters as a JSON string
     * rather than a JSONObject.
     */
    void recordEvent(@NonNull String accountId, @NonNull String eventName);

    void recordEventWithParams(@NonNull String accountId, @NonNull String eventName, @NonNull String eventJson);

    void handleResult(boolean isDebug, @Nullable JSONObject item);

    /**
     * Declares JSONException, so callers must catch or propagate it; sessionId is the only
     * nullable string among its arguments.
     */
    void reportInstall(boolean isDebug, @Nullable String sessionId, @NonNull String appId, @NonNull String channel, @NonNull String pcPackage, @NonNull String nrChannel, @NonNull String buildId) throws JSONException;

    public void reportLog(boolean isDebug, @NonNull JSONObject log);

    /**
     * Must run on a worker thread per the annotation; clearCache carries the same constraint.
     */
    @WorkerThread
    void flush();
    /**
     * Deprecated and without a nullability annotation, unlike getAppId below, which is declared
     * non-null.
     */
    @Deprecated
    String getAid();
    @NonNull
    String getAppId();
    Context getContext();
    String getDeepLinkUrl();
    @NonNull
    String getDid();
    @Nullable
    JSONObject getHeader();
    @NonNull
    String getSdkVersion();
    @NonNull
    String getSessionId();
    /**
     * Unlike recordEvent, takes no account id, and the params object may be null.
     */
    void onEventV3(@NonNull String event, @Nullable JSONObject params);
    void addEventRecorder(EventRecorder recorder);
    <T> T getConfig(String configKey, T defaultValue, Class<T> clazz);
    void setUserId(@Nullable String userId);
    void setViewId(@NonNull View view, @NonNull String pageId);
    void setCustomHeader(JSONObject header);
    void addListener(tracker.sdk.api.listener.TrackerListener listener);
    void setEnabledEvents(List<String> eventGroups, boolean enable);
    int getVersionCode();
    void setCallback(tracker.sdk.api.callback.TrackerCallback callback);
    void trackCustomEvent(String eventName, JSONObject properties);
    void bindIdentity(Map<String, String> identityMap, IDBindCallback callback);
    void requestPermission(@NonNull Activity activity, int requestCode);
    /**
     * Varargs, so zero or more classes can be passed; isIgnored checks a single Class.
     */
    void ignoreClasses(Class<?>... classes);
    SessionConfig getSessionConfig();
    void setRouteInfo(@NonNull RouteInfo routeInfo);
    void setInitCallback(SessionInfo initCallback);
    void setCustomParam(@NonNull String key, @NonNull String value);
    void onActivityPause(Activity activity);
    void setListener(InitFinishedListener listener);
    boolean isEnabled();
    void setChannel(@NonNull String channel);
    void setEventRecorder(EventRecorder recorder);
    boolean isDebugMode();
    @NonNull
    String getUserAgent();
    void setLogLevel(int level);
    void setLocation(float latitude, float longitude, String source);
    /**
     * Takes its own Context rather than relying on the one given to init or setContext.
     */
    String getStoredValue(Context context, String key, boolean async, Level level);
    void start();
    void sendEvent(JSONObject event, tracker.sdk.api.event.SendCallback callback);
    tracker.sdk.api.callback.EventCache getEventCache(@NonNull String sdk);
    @NonNull
    String getAppVersion();
    void trackViewClick(View view);
    boolean isInitialized();
    void setAbTestConfig(JSONObject config);
    /**
     * Adds an int encoding argument over trackBundle below; both accept a null Bundle.
     */
    void trackBundleEvent(@NonNull String event, @Nullable Bundle params, int encoding);
    boolean isTracking();
    ClickIdListener getClickIdListener();
    void setUriScheme(String scheme);
    void setCustomData(@NonNull String key, @Nullable JSONObject data);
    void init(@NonNull Context context, @NonNull TrackOptions options);
    void setUserProperty(@Nullable String key, @Nullable String value);
    void onResume(@NonNull Context context);
    /**
     * May return null even though a default value is passed, per the Nullable annotation.
     */
    @Nullable
    <T> T getValue(String key, T defaultValue);
    void onPause(@NonNull Context context);
    void ignoreActivities(Class<?>... classes);
    @Nullable
    IdentityStore getIdentityStore();
    void setDebugEnabled(boolean enabled);
    String getUserId();
    void setDefaultParams(JSONObject params);
    boolean isIgnored(Class<?> clazz);
    /**
     * Declares four reflection exceptions plus JSONException, so every caller must handle all five
     * or declare them.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;
    void setSessionListener(DataListener listener);
    void setObjectData(Object target, JSONObject data);
    void setInitListener(@Nullable TrackEventListener listener);
    void trackBundle(@NonNull String event, @Nullable Bundle params);
    boolean isViewTracked(View view);
    /**
     * Callable from any thread per the annotation, and null is an accepted argument.
     */
    @AnyThread
    void setEventListener(@Nullable TrackEventListener listener);
    void setPageListener(PageListener listener);
    void setViewData(View view, JSONObject data);
    @WorkerThread
    void clearCache();
    void setSchemeUrl(String scheme);
    /**
     * Nullable, although setRouteInfo accepts only a non-null RouteInfo.
     */
    @Nullable
    RouteInfo getRouteInfo();
    void setUserName(@NonNull String userName);
    void setExtra(String key, Object value);
    void setTags(String[] tags);
    void setUserInfo(JSONObject userInfo);
    Map<String, String> getExtraParams();
    /**
     * Deprecated; isAutoTrackEnabled reads the setting, and setupTracking also receives an
     * autoTrack flag.
     */
    @Deprecated
    void setAutoTrack(boolean enabled);
    void resetUser();
    boolean isRunning();
    void setTag(Object object, String tag);
    ViewExposureManager getExposureManager();
    void setAppName(@NonNull String appName);
    boolean isAutoTrackEnabled();
    @NonNull
    String getAppName();
    void setCustomUrl(@NonNull String customUrl);
    void setHost(String host);
    void setRegion(String region);
    @Nullable
    String getCustomUrl();
    JSONObject getViewData(View view);
    @NonNull
    String getRegion();
    /**
     * Receives its log level as a Level, whereas setLogLevel takes an int.
     */
    void setupTracking(Context context, Map<String, String> params, boolean autoTrack, Level logLevel);
    void setOnInitFinished(InitFinishedListener listener);
    void attachDialog(Dialog dialog, String title);
    /**
     * Same as init plus an Activity argument; Context and options are non-null in both.
     */
    void initWithActivity(@NonNull Context context, @NonNull TrackOptions options, Activity activity);
    @Nullable
    TrackOptions getTrackOptions();
    void setCallbackTarget(CallbackTarget target);
    @NonNull
    String getAbTestKey();
    void setEnableLog(boolean enabled, String tag);
    void setRetryPolicy(int maxRetries, LoadCallback callback);
    void trackActivity(Activity activity, JSONObject properties);
    void setClickIdListener(ClickIdListener listener);
    @Nullable
    DataCollector getDataCollector();
    @NonNull
    JSONObject getHeaderJson();
    void clearUser();
    @NonNull
    String getVersionName();
    void setProfile(DataListener config, ProfileOptions profile);
    /**
     * Takes a boxed Long, so null can be passed, unlike the primitive long in setTimestamp.
     */
    void setSessionTimeout(Long timeoutMillis);
    void setEncryptEnabled(boolean enabled);
    void setHeaders(Map<String, String> headers);
    void trackEventWithFlag(@NonNull String event, @Nullable JSONObject params, int flag);
    void setEventParams(JSONObject params);
    void setViewParams(View view, JSONObject params);
    void setAutoStart(boolean autoStart);
    void setProcessName(String processName);
    /**
     * Deprecated; the matching setter in this interface is setEncryptEnabled.
     */
    @Deprecated
    boolean isEncrypted();
    void setViewTag(View view, String title);
    /**
     * Returns a TrackerListener, while getInstance returns a TrackerCallback, the type setCallback
     * accepts.
     */
    tracker.sdk.api.listener.TrackerListener getCallback();
    void release();
    void reportEvent(JSONObject event, tracker.sdk.api.event.SendCallback callback);
    void setViewTitle(@NonNull View view, @NonNull String title);
    tracker.sdk.api.callback.TrackerCallback getInstance();
    void setContext(@NonNull Context context);
    /**
     * Nullable; SessionInfo is also the type setInitCallback accepts.
     */
    @Nullable
    SessionInfo getSessionInfo();
    void trackView(View view);
    boolean isReady();
    void setSessionId(@NonNull String sessionId);
    void setAppListener(DataListener listener);
    void startSession();
    void setAllParams(HashMap<String, Object> params);
    void setIdentityStore(IdentityStore store);
    boolean isInstalled();
    void setDataListener(DataListener listener, ProfileOptions options);
    void setDeviceInfo(JSONObject deviceInfo);
    void setUserObject(Object object);
    void setUserKey(@NonNull String userKey);
    void setTimestamp(long timestamp);
    void setAccount(Account account);
    @NonNull
    String getDeviceType();
    /**
     * Declared non-null, so callers need no null check on the returned provider.
     */
    @NonNull
    tracker.sdk.api.oaid.OaidProvider getOaidProvider();
}
