/*
 * Exercises ServiceActivity's settings rows: navigation to other pages with their extras, the push
 * switch, login and logout, revoking the agreement, cancelling the account against the stub
 * server, and the version check. Login state lives in KeyValueStore and agreement state in
 * AppConfig, so each test sets them before building the activity. Server answers come back on
 * other threads and are awaited with waitFor.
 */
package com.app.progress.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Switch
import android.widget.TextView
import app.config.core.AppConfig
import app.util.common.KeyValueStore
import app.util.common.isLoggedIn
import base.dialog.core.VersionUpdateDialog
import com.lq.handset.jijia.R
import com.pelrotor.progress.ProgressDialogFragment
import com.pelrotor.ajdhakg.login.LoginActivity
import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.NetworkRoutes
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServiceActivityTest : WithStubServer() {

    private fun open(): ServiceActivity {
        // Set before building so that the rows start in the logged-out state.
        KeyValueStore.put("is_login", false)
        return Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
    }

    /**
     * Pops the next started intent, so each call sees only the intent from the latest tap.
     */
    private fun ServiceActivity.opened() = shadowOf(this).nextStartedActivity

    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun rowsOpenTheirPagesAndSavePush() {
        val a = open()
        mapOf(
            R.id.settings_about to AboutActivity::class.java,
            R.id.settings_feedback to FeedbackActivity::class.java,
            R.id.settings_account to AccountActivity::class.java
        ).forEach { (row, page) ->
            a.tap(row)
            assertEquals(page.name, a.opened().component!!.className)
        }
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The about page shows the installed versionName with a V prefix.
        assertEquals("V" + about.packageManager.getPackageInfo(about.packageName, 0).versionName, about.text(R.id.ynscqb_sdpxmg))
        a.tap(R.id.settings_privacy)
        a.opened().let {
            assertEquals(AgreementWebActivity::class.java.name, it.component!!.className)
            assertEquals("privacy_agreement", it.getStringExtra("url"))
            // The privacy row opens the web page with type 0; the agreement dialog uses type 1 and
            // the R.id.settings_beian row uses type 2.
            assertEquals(0, it.getIntExtra("type", -1))
        }
        a.tap(R.id.settings_beian)
        assertEquals(2, a.opened().getIntExtra("type", -1))
        a.findViewById<Switch>(R.id.settings_push).isChecked = true
        // Setting isChecked alone fires the listener, which stores the flag at once.
        assertTrue(KeyValueStore.getBoolean("isPush"))
    }

    @Test
    fun progressDialogShowsItsMessageUntilDismissed() {
        val a = open()
        a.showProgressDialog(R.string.brdir)
        // The fragment is added through a posted transaction, so the looper must run before the
        // lookup can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val tag = "progressDialogFragment"
        val shown = a.supportFragmentManager.findFragmentByTag(tag) as ProgressDialogFragment
        assertEquals("加载中…", shown.requireView().findViewById<TextView>(R.id.viaidy_mpjnzc).text.toString())
        a.dismissProgressDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(a.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun loginRowsFollowTheLoginState() {
        val a = open()
        assertEquals("点击登录", a.text(R.id.settings_account_info))
        a.tap(R.id.settings_account_info)
        val login = shadowOf(a).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // Login is started for a result with request code 100; the test answers with result code
        // 200 after storing a logged-in state.
        assertEquals(100, login.requestCode)
        KeyValueStore.put("is_login", true)
        KeyValueStore.put("login_phone", "13812345678")
        shadowOf(a).receiveResult(login.intent, 200, null)
        // The phone is shown masked, keeping the first three and last four digits.
        assertEquals("138****5678", a.text(R.id.settings_account_info))
        assertEquals("退出登录", a.text(R.id.settings_login))
        // While logged in, the same row logs out, which clears the login state and changes its
        // label.
        a.tap(R.id.settings_login)
        assertFalse(isLoggedIn())
        assertEquals("登录", a.text(R.id.settings_login))
    }

    @Test
    fun revokeClearsTheAgreementAndExitsAfterThreeSeconds() {
        AppConfig.isAgreementStatus = true
        val a = open()
        a.tap(R.id.settings_revoke)
        dialogButton(R.id.ecelgf_lutso).performClick()
        assertEquals("已撤销协议，3s后将自动退出应用", toast())
        // The agreement is cleared only when the delayed step runs, not when the user confirms.
        assertTrue(AppConfig.isAgreementStatus)
        // Moves the paused main looper's clock on by three seconds so that the delayed exit runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(AppConfig.isAgreementStatus)
        assertTrue(a.isFinishing)
    }

    @Test
    fun cancelAccountAsksTwiceThenTheBackendCancels() {
        val a = open()
        // With an empty token the cancel is refused after both confirmations.
        KeyValueStore.put("login_token", "")
        a.tap(R.id.settings_cancel)
        // The first confirm leads to a second dialog, whose title is checked before confirming
        // again.
        dialogButton(R.id.ecelgf_lutso).performClick()
        assertEquals("确认注销", dialogButton(R.id.ynpj).text.toString())
        dialogButton(R.id.ecelgf_lutso).performClick()
        waitFor { toast() == "请先登录" }

        KeyValueStore.put("login_phone", "13812345678")
        KeyValueStore.put("is_login", true)
        // A real token from the stub login lets the second round reach the cancel request.
        KeyValueStore.put("login_token", loginToken("13812345678"))
        Thread.sleep(700) // the dialogs' buttons take one click per 600 ms
        a.tap(R.id.settings_cancel)
        dialogButton(R.id.ecelgf_lutso).performClick()
        dialogButton(R.id.ecelgf_lutso).performClick()
        // After cancelling, the app is logged out and the account row shows its logged-out text
        // again.
        waitFor { toast() == "账号已注销" }
        assertFalse(isLoggedIn())
        assertEquals("点击登录", a.text(R.id.settings_account_info))
    }

    /** Logs in at the stand-in the way LoginActivity does, for the token. */
    private fun loginToken(phone: String): String = kotlinx.coroutines.runBlocking {
        val api = com.diuier.ajdnmsg.ApiClient(1).apiService()
        // The stub issues a code for this request, and NetworkRoutes.smsCode reads it back for the
        // login call.
        api.sendAuthSms(mutableMapOf(), phone, "login")
        api.login(phone, NetworkRoutes.smsCode(phone), mutableMapOf()).data!!.token
    }

    @Test
    fun versionCheckOffersANewerVersionOrSaysUpToDate() {
        val app = RuntimeEnvironment.getApplication()
        // Lowering the installed version to 1.0.0 makes the stub's 9.9.9 count as newer.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        val a = open()
        a.tap(R.id.settings_version)
        waitFor { a.versionDialog?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is VersionUpdateDialog)
        assertEquals("发现新版本 V9.9.9", dialogButton(R.id.settings_version_title).text.toString())

        // A versionId of 0 is not newer than 1.0.0, so the check answers with the up-to-date
        // toast.
        NetworkRoutes.putConfig("version_message_info", """{"versionId":"0","versionBody":"","downloadUrl":"","mustUpdate":false}""")
        try {
            a.tap(R.id.settings_version)
            waitFor { toast() == "您已是最新版本" }
        } finally {
            // Restoring in finally keeps the 9.9.9 answer in place for the rest of this test and
            // for later runs.
            NetworkRoutes.putConfig("version_message_info", """{"versionId":"9.9.9","versionBody":"Stand-in release notes of 9.9.9","downloadUrl":"{server}/download/app.apk","mustUpdate":false}""")
        }

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the toast follows the tap directly, so no waitFor is needed.
        shadowOf(cm).setDefaultNetworkActive(false)
        a.tap(R.id.settings_version)
        assertEquals("网络连接失败", toast())
    }
}
