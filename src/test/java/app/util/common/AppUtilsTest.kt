/*
 * Tests the app's extension and utility functions under Robolectric. They cover permission checks
 * with their tip dialog and settings fallback, the login and ad gates, click throttles, text and
 * number rules, version comparison, the pin-widget offer and the foreground notify service. adsOn
 * turns ad behaviour on by writing flags into BasisTask.SETTINGS, and adsOff clears them after
 * each test, so no flag carries over. idle runs the main looper forward by the given number of
 * milliseconds.
 */
package app.util.common

import android.Manifest
import android.app.AppOpsManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.dialog.PermissionTipDialog
import com.androidx.basis.BasisTask
import com.androidx.utils.PlateMmkvUtils
import com.appservice.foreground.ForegroundService
import com.lq.handset.jijia.R
import com.pelrotor.ajdhakg.diaudisws.HomeWidgetProvider
import com.pelrotor.ajdhakg.login.LoginActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * isTotalWOnoff and isInsideLOnoff are set on every call. extra adds more flags, such as
     * exeTaskEventResultBoolen:5, which the ad gate and widget tests need.
     */
    private fun adsOn(vararg extra: String) {
        BasisTask.SETTINGS["isTotalWOnoff"] = true
        BasisTask.SETTINGS["isInsideLOnoff"] = true
        extra.forEach { BasisTask.SETTINGS[it] = true }
    }

    @After
    fun adsOff() = BasisTask.SETTINGS.clear()

    @Test
    fun checkPermissionExplainsAsksAndOffersSettingsOnDenial() {
        val act = activity()
        var runs = 0
        // Without the permission, checkPermisssion first shows the tip dialog instead of
        // requesting, and the action runs only once access is granted.
        act.checkPermisssion(getCameraPermissions(), 2) { runs++ }
        val tip = ShadowDialog.getLatestDialog() as PermissionTipDialog
        assertTrue(tip.findViewById<TextView>(R.id.tprtemc_fjqjtzh).text.contains("相机权限"))
        // Tapping zasnt in the tip starts the system permission request, which the shadow then
        // records.
        tip.findViewById<View>(R.id.zasnt).performClick()
        idle()
        val req = shadowOf(act).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, req.requestedPermissions.single())
        // Cleared so that nextStartedActivity below can only be the screen opened by the denial
        // path.
        shadowOf(act).clearNextStartedActivities()
        // A denial does not run the action. It brings up an alert whose positive button opens this
        // app's details settings.
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(0, runs)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(act).nextStartedActivity.action)

        // Once granted, a second check runs the action directly, without a dialog.
        shadowOf(act.application).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(hasAllPermissions(*getCameraPermissions()))
        act.checkPermisssion(getCameraPermissions(), 2) { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun permissionsAskedTogetherAnswerOnce() {
        val act = activity()
        var runs = 0
        act.checkPermisssion(getStoragePermissions(), 2) { runs++ }
        (ShadowDialog.getLatestDialog() as PermissionTipDialog).findViewById<View>(R.id.zasnt).performClick()
        idle()
        val req = shadowOf(act).lastRequestedPermission
        // Both storage permissions are asked in one request, and granting both runs the action
        // once, not once per permission.
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(1, runs)
    }

    @Test
    fun storageCodeOnAndroid11AsksForAllFilesAccess() {
        val act = activity()
        ShadowEnvironment.addExternalDir("sdcard")
        // All-files access is set to MODE_IGNORED, so the storage check should open the all-files
        // access settings for a result with getRequestCode() instead of making a runtime request.
        shadowOf(act.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            act.applicationInfo.uid, act.packageName, AppOpsManager.MODE_IGNORED)
        act.checkPermisssion(getStoragePermissions()) { }
        val tip = ShadowDialog.getLatestDialog() as PermissionTipDialog
        assertTrue(tip.findViewById<TextView>(R.id.tprtemc_fjqjtzh).text.contains("存储权限"))
        tip.findViewById<View>(R.id.zasnt).performClick()
        val started = shadowOf(act).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, started.intent.action)
        assertEquals(getRequestCode(), started.requestCode)
    }

    @Test
    fun loginGateOpensLoginUntilLoggedIn() {
        val act = activity()
        // The is_login flag decides: false opens LoginActivity, returns false and skips the
        // action; true returns true and runs it.
        KeyValueStore.putBoolean("is_login", false)
        var runs = 0
        assertFalse(act.ensureLogin { runs++ })
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        KeyValueStore.putBoolean("is_login", true)
        assertTrue(act.ensureLogin { runs++ })
        assertEquals(1, runs)
    }

    @Test
    fun adGatesRunTheActionOnceAfterTheAd() {
        val act = activity()
        var runs = 0
        act.showBasisAd { runs++ }
        assertEquals(1, runs) // switches off: at once
        // With the flags on, all three gates wait for their ad instead of running the action at
        // once.
        adsOn("exeTaskEventResultBoolen:5")
        act.showBasisAd { runs++ }
        act.showHomePageAd { runs++ }
        act.showMyPageAd { runs++ }
        assertEquals(1, runs)
        idle(11000) // shown and closed; the 10 s fallback was cancelled
        // Each of the three gated actions runs exactly once after its ad, so 1 + 3 gives 4.
        assertEquals(4, runs)
    }

    @Test
    fun rewardVideoUnlocksOnRewardWithoutTheFailToast() {
        val act = activity()
        adsOn()
        var runs = 0
        // The action waits for the reward: it has not run yet, and after 6000 ms of looper time it
        // has run once with no toast shown.
        act.showRewardVideo { runs++ }
        assertEquals(0, runs)
        idle(6000)
        assertEquals(1, runs)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clickHelpersLetOneTapThroughPerDelay() {
        val view = View(activity())
        var taps = 0
        // The first tap passes and a second within 600 ms is dropped. Setting the click time 700
        // ms back puts the next tap past the 600 ms delay.
        view.clickWithTrigger(600) { taps++ }
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
        view.setClickTime(System.currentTimeMillis() - 700)
        view.performClick()
        assertEquals(2, taps)

        var throttled = 0
        // throttleClicks installs its own listener on the same view, and only one of two quick
        // taps gets through.
        ClickThrottle.throttleClicks(view, object : ClickThrottle.ClickCallback {
            override fun onClick() { throttled++ }
        })
        view.performClick()
        view.performClick()
        assertEquals(1, throttled)
    }

    @Test
    fun textRules() {
        // An 11-digit number keeps its first 3 and last 4 digits. A 5-digit input gives empty
        // text.
        assertEquals("138****5678", maskPhone("13812345678"))
        assertEquals("", maskPhone("13812")) // too short
        assertTrue(isPhoneNumber("13812345678"))
        // Ten digits fail, and null returns false instead of throwing.
        assertFalse(isPhoneNumber("1381234567"))
        assertFalse(isPhoneNumber(null))
        // Needs code 501: the same message with 500 is false.
        assertTrue(isNeedLogin(501, "请先登录"))
        assertFalse(isNeedLogin(500, "请先登录"))
        assertTrue(hasChineseOrN("遥控") && hasChineseOrN("N1") && !hasChineseOrN("abc"))
        // 3145728 is 3 × 1024 × 1024, and with 1024 as the second argument the expected result is
        // 3.
        assertEquals(3, getStorageFloor(3145728f, 1024f))
        assertTrue(getTotalMemory().matches(Regex("\\d+GB")))
        assertTrue(getStorageLabel().matches(Regex("\\d+GB")))
        // Equal bounds give that value, so at least that bound can be returned.
        assertEquals(7, randomInt(7, 7))
        // Plain and decimal numbers pass, but the exponent form 1e5 does not.
        assertTrue(NumberUtil.isNumber("12") && NumberUtil.isNumber("1.5") && !NumberUtil.isNumber("1e5"))
    }

    @Test
    fun versionNeedsUpdateAcrossLengths() {
        // The result is true when the second version is newer. Missing trailing parts act as 0, so
        // 1.3 against 1.3.0 needs no update.
        assertTrue(VersionUtil.needsUpdate("1.2", "1.2.1"))
        assertFalse(VersionUtil.needsUpdate("1.2.1", "1.2"))
        assertTrue(VersionUtil.needsUpdate("1.2.10", "1.3"))
        assertFalse(VersionUtil.needsUpdate("1.3", "1.3.0"))
    }

    @Test
    fun pinWidgetOfferedOnceUntilPlaced() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val awm = AppWidgetManager.getInstance(context)
        shadowOf(awm).setRequestPinAppWidgetSupported(true)
        // With isCreateWg false and pinning supported, the offer is allowed. Setting isCreateWg
        // true at the end withdraws it.
        PlateMmkvUtils.set("isCreateWg", false)
        assertTrue(canRequestPinWidget(context))
        saveRecordTime(context) // server gate off: nothing asked
        val provider = ComponentName(context, HomeWidgetProvider::class.java)
        assertEquals(0, awm.getAppWidgetIds(provider).size)
        adsOn("exeTaskEventResultBoolen:5")
        // With the flags on, saveRecordTime places one HomeWidgetProvider widget and stores a
        // positive long under cmotc_agymrae.
        saveRecordTime(context)
        assertEquals(1, awm.getAppWidgetIds(provider).size)
        assertTrue(MMKV.defaultMMKV().decodeLong("cmotc_agymrae", 0L) > 0L)
        PlateMmkvUtils.set("isCreateWg", true)
        assertFalse(canRequestPinWidget(context))
    }

    @Test
    fun notifyServiceRunsInTheForeground() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // startNotifyService starts ForegroundService. Creating and starting the service puts up a
        // foreground notification titled with app_name.
        startNotifyService(context)
        assertEquals(ForegroundService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        val service = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1).get()
        assertEquals(context.getString(R.string.app_name),
            shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.title").toString())
    }
}
