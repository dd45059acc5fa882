/*
 * Gathers top-level helpers that screens call directly: permission checks that go through a tip
 * dialog, a grouped request and a settings fallback; ads gated by two BasisTask switches;
 * throttled click listeners; storage and memory probes; and small formatting, validation, toast
 * and keyboard helpers. Each ad helper starts a load through LuckWork and then posts a fallback on
 * one of four main-looper handlers. The ad callbacks clear that handler so the fallback does not
 * fire as well. Login state, the widget flag and saved ids live in KeyValueStore under fixed
 * string keys.
 */
package app.util.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.MediaStore
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity

import com.androidx.basis.BasisTask
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.androidx.utils.PlateMmkvUtils
import com.androidx.utils.PlateStringUtils
import com.app.di.AppApplication
import com.pelrotor.ajdhakg.login.LoginActivity
import com.lq.handset.jijia.R
import com.appservice.foreground.ForegroundService
import com.apputils.thread.UiThreadUtils

import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.jetbrains.anko.startActivity

import app.ui.dialog.PermissionTipDialog
import app.dialog.common.PermissionSettingDialog
import app.util.common.KeyValueStore
import app.permission.common.PermissionRequester
import app.widget.common.pin.AppWidgetHelper

/**
 * One handler per ad flow: showHomePageAd uses mainPlazaHandler, showBasisAd uses mainHandler,
 * showMyPageAd uses myPageHandler and showRewardVideo uses updateHandler. Each
 * removeCallbacksAndMessages(null) also drops anything else a caller posted through the matching
 * getter.
 */
private val mainHandler = Handler(Looper.getMainLooper())
private val myPageHandler = Handler(Looper.getMainLooper())
private val mainPlazaHandler = Handler(Looper.getMainLooper())
private val updateHandler = Handler(Looper.getMainLooper())

//APP
const val HOME_PAGE_CUT = "home_page_cut"

const val MY_PAGE_THEME_COLOR = "my_page_set_theme_color"

const val UPDATE_COLLECT_STATE = "update_collect_state"

const val MAIN_PLAZA_CUT = "main_plaza_cut"

const val SET_THEME = "set_theme"

//PERMISSION
fun getRequiredPermissions(): Array<String> {
    // On Android R and later this asks for READ_PHONE_NUMBERS; below R it asks for
    // READ_PHONE_STATE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getPhonePermissions()
    else getPhoneStatePermissions()
}

fun getPhonePermissions(): Array<String> = PHONE_NUMBER_PERMISSIONS
fun getPhoneStatePermissions(): Array<String> = PHONE_STATE_PERMISSIONS

private val PHONE_NUMBER_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_NUMBERS)
private val PHONE_STATE_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)

/**
 * checkPermisssion passes this value to startActivityForResult when it opens the all-files access
 * settings screen; getRequestCode exposes it so that result can be matched.
 */
private const val REQUEST_CODE = 1111
fun getRequestCode(): Int = REQUEST_CODE

fun getStoragePermissions(): Array<String> = STORAGE_PERMISSIONS
private val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

fun getCameraPermissions(): Array<String> = CAMERA_PERMISSIONS
private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

fun getLocationPermissions(): Array<String> = LOCATION_PERMISSIONS
private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * With requestCode 1 on Android R and later, the permissions array is ignored and only all-files
 * access is checked; the callback runs only if that access is already held, not on return from
 * settings. Otherwise, when every permission is granted the callback runs at once. If any is
 * missing, the user must confirm a tip dialog before the system request is made.
 */
@SuppressLint("CheckResult")
fun FragmentActivity.checkPermisssion(
    permissions: Array<String>,
    requestCode: Int = 1,
    callback: (() -> Unit)? = null
) {
    if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (!Environment.isExternalStorageManager()) {
            val dialog = PermissionTipDialog(this, requestCode)
            dialog.setOnConfirmListener(object : PermissionTipDialog.ConfirmListener {
                override fun onConfirm() {
                    val intent: Intent? = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    this@checkPermisssion.startActivityForResult(intent, getRequestCode())
                }
            })
            dialog.show()
        } else {
            callback?.invoke()
        }
        // Returning here keeps the runtime-permission path below from also running for requestCode
        // 1 on R and later.
        return
    }
    if (hasAllPermissions(*permissions)) {
        callback?.invoke()
    } else {
        val dialog = PermissionTipDialog(this, requestCode)
        dialog.setOnConfirmListener(object : PermissionTipDialog.ConfirmListener {
            override fun onConfirm() {
                // The results are taken together: all granted runs the callback once, and any
                // denial offers the app settings page once.
                PermissionRequester(this@checkPermisssion).requestEach(*permissions).all { it.granted }.subscribe { granted ->
                    if (granted) {
                        callback?.invoke()
                    } else {
                        // Permission denied: offer to open the app's settings page
                        val settingDialog = PermissionSettingDialog(this@checkPermisssion, requestCode)
                        settingDialog.setListener(object : PermissionSettingDialog.Listener {
                            override fun onClick() {
                                // The "package:<packageName>" Uri selects this app's own detail
                                // page in system settings.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", this@checkPermisssion.packageName, null)
                                this@checkPermisssion.startActivity(intent)
                            }

                            override fun cancel() {}
                        })
                        settingDialog.show()
                    }
                }
            }
        })
        dialog.show()
    }
}

/**
 * An empty list gives true. The loop stops at the first missing permission, and every entry must
 * be non-null because the !! throws NullPointerException on a null one.
 */
fun hasAllPermissions(vararg permissions: String?): Boolean {
    for (permission in permissions) {
        if (!hasPermission(permission!!)) {
            return false
        }
    }
    return true
}

fun hasPermission(permission: String): Boolean {
    // Below Android M, permissions are granted at install, so the check short-circuits to true.
    // Otherwise it asks ContextCompat, using the application context.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
        AppApplication.CONTEXT, permission
    ) == PackageManager.PERMISSION_GRANTED
}

//EXT
fun getStorageFloor(sizeKb: Float, metric: Float): Int {
    var resSize = sizeKb
    var deep = 0
    val deepThreshold = 4
    while (resSize > metric && deep < deepThreshold) {
        resSize /= metric
        ++deep
    }
    return resSize.toInt()
}

/**
 * Returns a new mutable list on each call, in a fixed display order.
 */
fun getTvBrands(): ArrayList<String> {
    return arrayListOf(
        "索尼",
        "创维",
        "TCL",
        "康佳",
        "步步高",
        "三星",
        "夏普",
        "小米",
        "LG",
        "厦华XOCECO",
        "东芝",
        "乐视",
        "上广电",
        "熊猫",
        "清华同方",
        "荣耀",
        "华为",
        "松下",
        "高路华",
        "创佳",
        "海信",
        "酷开",
        "金凤",
        "飞跃",
        "上海",
        "红梅",
        "日立",
        "戴尔",
        "海尔",
        "三菱",
        "飞利浦",
    )
}

/**
 * The entries are the first eight of getTvBrands, in the same order.
 */
fun getHotTvBrands(): ArrayList<String> {
    return arrayListOf(
        "索尼",
        "创维",
        "TCL",
        "康佳",
        "步步高",
        "三星",
        "夏普",
        "小米",
    )
}

fun getAirConditionerBrands(): ArrayList<String> {
    return arrayListOf(
        "格力",
        "美的",
        "海尔",
        "志高",
        "奥克斯",
        "彩星",
        "海信",
        "创维",
        "TCL",
        "春兰",
        "小米",
        "京东",
        "苏宁",
        "国美",
        "华为",
        "三星",
        "飞利浦",
        "松下",
        "东芝",
        "大金",
        "三菱",
        "日立",
        "科龙",
        "华凌",
        "HITACHI",
        "格兰仕",
        "LG",
        "开利",
        "特灵",
        "富士通将军",
        "扬子",
        "新科",
        "荣事达",
        "澳柯玛",
        "月兔",
        "伊莱克斯"
    )
}

/**
 * The entries are the first eight of getAirConditionerBrands, in the same order.
 */
fun getHotAirConditionerBrands(): ArrayList<String> {
    return arrayListOf(
        "格力",
        "美的",
        "海尔",
        "志高",
        "奥克斯",
        "彩星",
        "海信",
        "创维",
    )
}

fun getSetTopBoxBrands(): ArrayList<String> {
    return arrayListOf(
        "创维Skyworth",
        "中兴ZTE",
        "烽火FiberHome",
        "Jezetek九洲",
        "同洲COSHIP",
        "高斯贝尔GOSPELL",
        "安卓盒子",
        "Newland新大陆",
        "东方广视",
        "捷赫ZINWELL",
        "小米",
        "腾讯极光",
        "当贝",
        "鲸威",
        "爱华",
        "爱奇艺电视果",
        "SUAMSNIG",
        "赛米尼",
        "魔百盒",
        "天诚",
        "泰捷WEBOX",
        "华为",
        "Apple TV",
        "海美迪HIMEDIA",
        "荣耀",
        "天猫魔盒"
    )
}

/**
 * Every entry also appears in getSetTopBoxBrands, but in a different order.
 */
fun getHotSetTopBoxBrands(): ArrayList<String> {
    return arrayListOf(
        "小米",
        "当贝",
        "赛米尼",
        "魔百盒",
        "天诚",
        "华为",
        "鲸威",
        "爱华"
    )
}

/**
 * When logged in, runs the callback at once and returns true. Otherwise it opens the login screen
 * and returns false, and the callback is not kept for after the login.
 */
fun FragmentActivity.ensureLogin(callback: (() -> Unit)? = null): Boolean {
    return if (isLoggedIn()) {
        callback?.invoke()
        true
    } else {
        startLoginActivity(this)
        false
    }
}

fun startLoginActivity(context: FragmentActivity) {
    context.startActivity<LoginActivity>()
}

/**
 * Login state is only this stored flag; nothing here checks a token or session.
 */
fun isLoggedIn(): Boolean {
    return KeyValueStore.getBoolean("is_login")
}

/**
 * Unlike checkPermisssion, this shows no dialog. On R and later without all-files access it only
 * shows a toast and drops the callback; below R the callback always runs.
 */
fun checkStorageManager(callback: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
        postShortToast("无法使用文件权限")
    } else {
        callback?.invoke()
    }
}

/**
 * Returns availMem from ActivityManager.MemoryInfo, in bytes, for the whole system rather than for
 * this process.
 */
fun getAvailableMemory(context: Context): Long {
    val mi = ActivityManager.MemoryInfo()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.getMemoryInfo(mi)
    return mi.availMem
}

fun getMainPlazaHandler(): Handler = mainPlazaHandler

fun getUpdateHandler(): Handler = updateHandler

/**
 * Shows an ad only when both switches are on. The callback then runs on close, or after 10 seconds
 * if the ad never shows. onShow cancels that timer, so once the ad is shown only onClose runs the
 * callback. With ads off, any pending timer is cleared and the callback runs at once.
 */
fun Activity.showHomePageAd(callback: (() -> Unit)? = null) {
    val isAdShow = BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()
    if (isAdShow) {
        LuckWork.loadV(
            this, BasisTask.getBasisEntryByPID(
                BasisTask.decryption(BasisTask.BASIS_FOUR)
            ), true, object : ResourceCallback() {
                override fun onShow() {
                    getMainPlazaHandler().removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    getMainPlazaHandler().removeCallbacksAndMessages(null)
                    callback?.invoke()
                }
            })
        // Posted after loadV so that a load that never reports onShow or onClose still lets the
        // caller continue after 10000 ms.
        mainPlazaHandler.postDelayed({
            callback?.invoke()
        }, 10000)
    } else {
        mainPlazaHandler.removeCallbacksAndMessages(null)
        callback?.invoke()
    }
}

fun getMainHandler(): Handler = mainHandler

fun getMyPageHandler(): Handler = myPageHandler

/**
 * Same flow as showHomePageAd but on mainHandler, with one more gate:
 * exeTaskEventResultBoolen(null, 5) must return true. If it does not, the callback runs at once.
 */
fun Activity.showBasisAd(callback: (() -> Unit)? = null) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        val showVideo = BasisTask.exeTaskEventResultBoolen(null, 5)
        if (showVideo) {
            LuckWork.loadV(
                this, BasisTask.getBasisEntryByPID(
                    BasisTask.decryption(BasisTask.BASIS_ONE)
                ), true, object : ResourceCallback() {
                    override fun onShow() {
                        getMainHandler().removeCallbacksAndMessages(null)
                    }

                    override fun onClose() {
                        getMainHandler().removeCallbacksAndMessages(null)
                        callback?.invoke()
                    }
                })
            mainHandler.postDelayed({
                callback?.invoke()
            }, 10000)
        } else {
            mainHandler.removeCallbacksAndMessages(null)
            callback?.invoke()
        }
    } else {
        mainHandler.removeCallbacksAndMessages(null)
        callback?.invoke()
    }
}

/**
 * Same flow as showHomePageAd, but on myPageHandler and with a different entry id.
 */
fun Activity.showMyPageAd(callback: (() -> Unit)? = null) {
    val isAdShow = BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()
    if (isAdShow) {
        LuckWork.loadV(
            this, BasisTask.getBasisEntryByPID(
                BasisTask.decryption(BasisTask.BASIS_TWO)
            ), true, object : ResourceCallback() {
                override fun onShow() {
                    getMyPageHandler().removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    getMyPageHandler().removeCallbacksAndMessages(null)
                    callback?.invoke()
                }
            }
        )
        myPageHandler.postDelayed({
            callback?.invoke()
        }, 10000)
    } else {
        myPageHandler.removeCallbacksAndMessages(null)
        callback?.invoke()
    }
}

/**
 * The callback runs only from onRewardFinish, so closing or failing the video leaves the action
 * locked. A 5000 ms timer shows the load-failure toast unless onShow, onClose or onRewardFinish
 * clears it first; onError shows its own toast and does not clear the timer. When
 * getLuckGGSSource() returns 7, loadV gets null instead of an entry. With ads off, the action
 * unlocks at once.
 */
fun Activity.showRewardVideo(callback: (() -> Unit)? = null) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        LuckWork.loadV(
            this,
            if (BasisTask.getLuckGGSSource() != 7) {
                BasisTask.getBasisEntryByPID(
                    BasisTask.decryption(BasisTask.BASIS_FOUR)
                )
            } else {
                null
            },
            true,
            object : ResourceCallback() {
                override fun onError() {
                    postShortToast("看完激励视频才可解锁使用哦")
                }

                override fun onShow() {
                    getUpdateHandler().removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    getUpdateHandler().removeCallbacksAndMessages(null)
                }

                override fun onRewardFinish(i: Int, str: String?) {
                    getUpdateHandler().removeCallbacksAndMessages(null)
                    callback?.invoke()
                }
            }
        )
        updateHandler.postDelayed({
            showLoadFailToast()
        }, 5000)
    } else {
        updateHandler.removeCallbacksAndMessages(null)
        callback?.invoke()
    }
}

fun showLoadFailToast() {
    postShortToast("加载失败，请重新再试")
}

/**
 * Does nothing when ads are off; otherwise LuckWork.loadN loads into viewGroup, with style passed
 * through unchanged.
 */
fun Activity.loadNativeAd(viewGroup: ViewGroup, style: Int = 0) {
    val isAdShow = BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()
    if (isAdShow) {
        LuckWork.loadN(
            this,
            BasisTask.getBasisEntryByPID(
                BasisTask.decryption(BasisTask.BASIS_THREE)
            ),
            viewGroup,
            true,
            style
        )
    }
}

/**
 * Returns the view itself, so the delay can be set inline in a call chain.
 */
fun <T : View> T.setTimeTag(time: Long = 600) = apply {
    setClickDelay(time)
}

fun View.setClickDelay(time: Long) {
    setTag(1123461123, time)
}

/**
 * The delay and the last click time sit in the view's keyed tags, so they belong to that view
 * instance. With no stored delay, the value falls back to 600 ms.
 */
fun View.getClickDelay() = this.getTag(1123461123)?.let {
    it as Long
} ?: 600L

fun View.setClickTime(time: Long) {
    setTag(1123460103, time)
}

/**
 * Defaults to -601 when unset. Against any current epoch time the gap is far above the delay, so
 * the first click is always allowed.
 */
fun View.getClickTime() = this.getTag(1123460103)?.let {
    it as Long
} ?: -601L

/**
 * Stores the current time even on a rejected click, so rapid tapping keeps pushing the window out.
 * With the 600 ms delay, clicks at 1000 (allowed), 1400 (400 ms, rejected), 1900 (500 ms,
 * rejected) and 2600 (700 ms, allowed) show this.
 */
fun View.isClickAllowed(): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastClickTime = this.getClickTime()
    val time = currentTime - lastClickTime
    val isSuccess = time >= this.getClickDelay()
    this.setClickTime(currentTime)
    return isSuccess
}

/**
 * The cast lets block run with the view's own type as receiver, since the listener receives this
 * same view.
 */
fun <T : View> T.click(block: T.() -> Unit) {
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        block(it as T)
    }
}

/**
 * The delay goes into the view's tag rather than the closure, so a later setClickDelay on the same
 * view changes the window this listener uses.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: T.() -> Unit) {
    setClickDelay(time)
    setOnClickListener {
        if (this.isClickAllowed()) {
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/**
 * Keeps the first three characters, replaces the next four with "****" and keeps the rest, so
 * "13812345678" becomes "138****5678". Input shorter than seven characters makes substring throw,
 * and the catch then returns an empty string.
 */
fun maskPhone(phhoneNumber: String): String {
    return try {
        val start = phhoneNumber.substring(3, 7)
        val end = phhoneNumber.substring(7)
        phhoneNumber.substring(0, 3) + start.replace(start, "****") + end
    } catch (e: Exception) {
        ""
    }
}

/**
 * True only for error code 501 together with exactly that message text; any other code or wording
 * gives false.
 */
fun isNeedLogin(errCode: Int, msg: String): Boolean {
    var isNeedLogin = false
    if (errCode == 501){
        if (!msg.isNullOrEmpty()){
            if (msg == "请先登录"){
                isNeedLogin = true
            }
        }
    }
    return isNeedLogin
}

/**
 * The receiver is read as epoch milliseconds. A new SimpleDateFormat on each call means no
 * formatter is shared between threads.
 */
fun Long.formatTime(pattern: String): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

/**
 * Follows attribute references to the end. resourceId is 0 when the attribute resolves to a plain
 * value, such as a literal color, rather than to a resource.
 */
fun TypedValue.resolveAttrResId(resId: Int, theme: Resources.Theme): Int {
    theme.resolveAttribute(resId, this, true)
    return this.resourceId
}

/**
 * Null and empty input both give an empty string without reaching HtmlCompat.
 */
fun String?.fromHtmlSafe(): CharSequence {
    return if (this.isNullOrEmpty()) "" else HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Both ends are inclusive: randomInt(1, 6) calls nextInt(6), which yields 0..5, and adding 1 gives
 * 1..6. It requires to >= from; otherwise nextInt gets a bound below 1 and throws
 * IllegalArgumentException.
 */
fun randomInt(from: Int, to: Int): Int {
    return Random().nextInt(to - from + 1) + from
}

/**
 * The notebook and diary ids are stored as Ints under fixed keys, and each save overwrites the
 * previous value.
 */
fun getNotebookId(): Int = KeyValueStore.getInt("notebook_id")

fun getDiaryId(): Int = KeyValueStore.getInt("diary_id")

fun saveDiaryId(id: Int) { KeyValueStore.putInt("diary_id", id) }

fun saveNotebookId(id: Int) { KeyValueStore.putInt("notebook_id", id) }

/**
 * Returns false once the "isCreateWg" flag is set, below Android O, or when the launcher reports
 * no pin support. It returns true only in the remaining case.
 */
fun canRequestPinWidget(context: Context?): Boolean {
    if (KeyValueStore.getBoolean("isCreateWg", false)) {
        return false
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return false
    }
    return AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
}

/**
 * Runs only when pinning is allowed and exeTaskEventResultBoolen(null, 5) is true. The current
 * time is stored before the pin request, so it is recorded even if the request throws, and that
 * exception is swallowed.
 */
fun saveRecordTime(context: Context?) {
    if (canRequestPinWidget(context) && BasisTask.exeTaskEventResultBoolen(null, 5)
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    ) {
        // The key is the text of a string resource, so changing that resource changes which key is
        // written.
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.cmotc_agymrae), System.currentTimeMillis())
        if (context != null) {
            try {
                AppWidgetHelper.requestPinAppWidget(context)
            } catch (e: Exception) {
            }
        }
    }
}

fun Context.getStringFromContext(textRes: Int): String {
    return this.resources.getString(textRes)
}

fun Context.getColorCompat(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

inline fun View.getColorFromView(resId: Int): Int {
    return this.context.getColorCompat(resId)
}

inline fun View.getViewString(resId: Int): String {
    return this.context.getStringFromContext(resId)
}

/**
 * On Android O and later the service is started as a foreground service, which the platform
 * requires to call startForeground soon after it starts.
 */
fun startNotifyService(context: Context) {
    val intent = Intent(context, ForegroundService::class.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
    } else {
        context.startService(intent)
    }
}

/**
 * Compares class names only. On Android O and later, getRunningServices returns only this app's
 * own services for ordinary apps.
 */
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningServices = am.getRunningServices(Int.MAX_VALUE)
    for (info in runningServices) {
        if (serviceClass.name == info.service.className) {
            return true
        }
    }
    return false
}

/**
 * Only the view's window token is used, so any view attached to the focused window works.
 */
fun View.hideKeyboard() {
    (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Focus is requested first because showSoftInput acts on the focused view; SHOW_IMPLICIT lets the
 * system decline.
 */
fun View.showKeyboard() {
    this.requestFocus()
    (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Accepts exactly 11 digits that begin with 1 and have a second digit from 3 to 9: "13812345678"
 * passes, while "12812345678" and "1381234567" fail. A null input makes matcher throw, and the
 * catch turns that into false.
 */
fun isPhoneNumber(mobiles: String?): Boolean {
    return try {
        val pattern: Pattern = Pattern.compile("^1[3-9]\\d{9}$")
        val matcher: Matcher = pattern.matcher(mobiles)
        return matcher.matches()
    } catch (e: Exception) {
        false
    }
}

// True if the text contains a Chinese character or the letter "N"
fun hasChineseOrN(s: String?): Boolean {
    // Unlike isPhoneNumber, nothing is caught here, so a null s throws inside matcher. Only an
    // uppercase "N" counts; "n" does not.
    val find = Pattern.compile("[\u4e00-\u9fa5]").matcher(s).find()
    return find || s!!.contains("N")
}

/**
 * The attributes are assigned back because the window applies layout changes only when they are
 * set again. The value affects only this window, and a negative value means follow the system
 * setting.
 */
fun Activity.setScreenBrightness(screenBrightness: Float) {
    val lp: WindowManager.LayoutParams = this.window.attributes
    lp.screenBrightness = screenBrightness
    this.window.attributes = lp
}

/**
 * Throws NameNotFoundException only if this package is not found. Flags 0 means no optional
 * sections are filled in.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getPackageInfo(): PackageInfo =
    this.packageManager.getPackageInfo(this.packageName, 0)

/**
 * Requires Android Q because of the RELATIVE_PATH column. The file lands in DCIM/<dir> as
 * "IMG_<millis>.jpg". If the insert returns null, the method returns without saving or reporting
 * anything.
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun saveImageToGallery(act: Activity, dir: String, b: Bitmap) {
    val displayName = "IMG_" + System.currentTimeMillis() + ".jpg"
    val mimeType = "image/jpeg"

    val values = ContentValues().apply {
        put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
        put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/$dir")
    }

    val resolver = act.contentResolver
    val contentUri = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Images.Media.INTERNAL_CONTENT_URI
    }
    val uri = resolver.insert(contentUri, values) ?: return
    try {
        val os = resolver.openOutputStream(uri)
        // Quality 100 is the highest JPEG setting; the whole bitmap is written before the stream
        // is flushed and closed.
        b.compress(Bitmap.CompressFormat.JPEG, 100, os)
        os?.let {
            it.flush()
            it.close()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

fun getAvailableExternalStorage(): Long {
    val path = Environment.getExternalStorageDirectory()
    val stat = StatFs(path.path)
    // blockSize is widened to Long before the multiply, so the byte total does not overflow Int on
    // large volumes.
    return stat.blockSize.toLong() * stat.availableBlocks
}

fun getStorageLabel(): String {
    val stat = StatFs(Environment.getDataDirectory().path)
    // Rounds total data-partition bytes up to the next listed size. 100 GiB gives "128GB". Exactly
    // 64 GiB stays "64GB" because the comparison is strict. Above 2048 GiB it stays "2048GB".
    val root: Long = stat.blockCountLong * stat.blockSizeLong

    // Thresholds are in bytes, doubling from 2 GiB, and are matched by index to sizeLabels, so
    // both arrays must keep the same length and order.
    val sizeValues = longArrayOf(
        2L * 1024 * 1024 * 1024,
        4L * 1024 * 1024 * 1024,
        8L * 1024 * 1024 * 1024,
        16L * 1024 * 1024 * 1024,
        32L * 1024 * 1024 * 1024,
        64L * 1024 * 1024 * 1024,
        128L * 1024 * 1024 * 1024,
        256L * 1024 * 1024 * 1024,
        512L * 1024 * 1024 * 1024,
        1024L * 1024 * 1024 * 1024,
        2048L * 1024 * 1024 * 1024,
    )
    val sizeLabels = arrayOf(
        "2GB", "4GB", "8GB", "16GB", "32GB", "64GB", "128GB", "256GB", "512GB", "1024GB", "2048GB"
    )

    var i = 0
    // Stops at the first threshold that is not below root, which leaves i at the matching label
    // index.
    while (i < sizeValues.size && root > sizeValues[i]) {
        if (i == sizeValues.size) {
            i--
        }
        i++
    }
    return sizeLabels[minOf(i, sizeLabels.size - 1)]
}

/**
 * Reads only the first line of /proc/meminfo, for example "MemTotal:  7864320 kB", where field 1
 * is the kB count. Dividing by 1024 twice gives 7.5, which rounds up to 8, so the result is "8GB".
 * A failure while reading leaves content null, and the method returns "0GB".
 */
fun getTotalMemory(): String {
    var memory = 0
    var content: String? = null
    try {
        FileReader("/proc/meminfo").buffered(4096).also {
            content = it.readLine().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }[1]
            it.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    content?.let {
        memory = Math.ceil(it.toDouble() / 1024 / 1024).toInt()
    }
    return "${memory}GB"
}

/**
 * A layoutId of -1 returns the group itself without inflating. With attachToRoot true, inflate
 * returns the group the layout was added to; with false, it returns the new layout's root,
 * unattached.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutId: Int, attachToRoot: Boolean = true): View {
    return if (layoutId == -1) {
        this
    } else {
        LayoutInflater.from(this.context).inflate(layoutId, this, attachToRoot)
    }
}

/**
 * Both toast helpers post to the UI thread, so they can be called from any thread. They use the
 * application context, so no activity is held.
 */
fun postLongToast(str: String = "") {
    UiThreadUtils.runOnUiThread {
        Toast.makeText(AppApplication.CONTEXT, str, Toast.LENGTH_LONG).show()
    }
}

fun postShortToast(str: String = "") {
    UiThreadUtils.runOnUiThread {
        Toast.makeText(AppApplication.CONTEXT, str, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Builds the toast but does not show it. The x offset is minus half the screen width, so a
 * 1080-pixel-wide screen gets -540 with top gravity.
 */
fun createToast(context: FragmentActivity): Toast {
    val toast = Toast(context)
    //inflate view
    val view: View = LayoutInflater.from(context).inflate(R.layout.tkbun_psakzsl, null)
    toast.view = view
    toast.duration = Toast.LENGTH_LONG
    val displayMetrics = context.resources.displayMetrics
    val magnitude = displayMetrics.widthPixels / 2
    toast.setGravity(Gravity.TOP, -magnitude, 0)
    return toast
}
