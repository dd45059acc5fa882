/*
 * The settings screen: each row gets a small click object built with this activity, and those
 * objects read and write the public fields here (the dialogs, the version-check job, the handler).
 * The two login rows are redrawn by showLoginState when data loads, after logout, after an account
 * is cancelled, and when the login request returns successfully. Cancelling an account takes two
 * dialogs: confirming the first warning calls handleCancelAccountConfirmed, and confirming the
 * last step sends the new status to the backend and clears the local login. Revoking the agreement
 * ends in exitRunnable, which resets the agreement flag and the login and closes the app's
 * activities.
 */
package com.app.progress.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import app.config.core.AppConfig
import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import app.util.common.isLoggedIn
import app.util.common.maskPhone
import base.dialog.core.VersionUpdateDialog
import com.app.progress.base.BaseActivity
import com.bdkjske.akdleg.StatuBody
import com.bdkjske.akdleg.basdesg.ApiResult
import com.garrovio.akdjaksg.dadkjesk.AuthRepository
import com.lorlalor.adjakg.CancelAccountDialog
import com.lorlalor.adjakg.PrivacyRevokeDialog
import com.lq.handset.jijia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.common.postShortToast

/**
 * 设置: each row runs its click class of this package; the login rows follow the login state.
 */
class ServiceActivity : BaseActivity() {
    /**
     * Created lazily by RevokeAgreementClick and reused on later taps.
     */
    var revokeDialog: PrivacyRevokeDialog? = null
    var cancelAccountDialog: CancelAccountDialog? = null
    var versionDialog: VersionUpdateDialog? = null
    /**
     * Left for the click classes; onDestroy cancels the job, so a version check still running
     * stops with the screen.
     */
    var versionCheckJob: Job? = null
    /**
     * Bound to the main looper, so runnables posted here, such as exitRunnable, run on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Posted 3 s after the agreement is revoked: the agreement and the login are cleared and the app closes. */
    val exitRunnable = Runnable {
        // SplashActivityZs reads this flag: while it is false, it shows the agreement dialog
        // instead of opening home.
        AppConfig.isAgreementStatus = false
        clearLogin()
        // Finishes this activity and every activity below it in the task that shares its affinity.
        finishAffinity()
    }

    /** The last step of cancelling the account, shown once the first warning is confirmed. */
    private var cancelConfirmDialog: CancelAccountDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        WindowHelper.adjustLayout(this, findViewById<RelativeLayout>(R.id.iywn_joex))
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener { finish() }
        bind(R.id.settings_account_info, LoginRequiredClick(this))
        bind(R.id.settings_login, LoginToggleClick(this))
        bind(R.id.settings_account, OpenAccountPageClick(this))
        bind(R.id.settings_about, OpenAboutPageClick(this))
        bind(R.id.settings_feedback, OpenFeedbackPageClick(this))
        bind(R.id.settings_user_agreement, OpenUserAgreementClick(this))
        bind(R.id.settings_privacy, OpenPrivacyAgreementClick(this))
        bind(R.id.settings_sdk_list, OpenSdkListClick(this))
        bind(R.id.settings_detailed_list, OpenDetailedListClick(this))
        bind(R.id.settings_beian, OpenBeianRecordClick(this))
        bind(R.id.settings_version, VersionCheckStarter(this))
        bind(R.id.settings_revoke, RevokeAgreementClick(this))
        bind(R.id.settings_cancel, CancelAccountDialogShower(this))
        // The switch starts from the stored "isPush" value, and each toggle passes the new state
        // to a fresh PushSettingSaver.
        findViewById<Switch>(R.id.settings_push).apply {
            isChecked = KeyValueStore.getBoolean("isPush")
            setOnCheckedChangeListener { _, isChecked -> PushSettingSaver(isChecked)() }
        }
    }

    /**
     * Any () -> Unit fits here; the click classes implement that function type, as
     * RevokeAgreementClick does, so the listener only invokes them.
     */
    private fun bind(id: Int, click: () -> Unit) {
        findViewById<View>(id).setOnClickListener { click() }
    }

    override fun initData() {
        showLoginState()
    }

    /**
     * Both rows are set from one isLoggedIn() read, so they cannot disagree with each other.
     */
    private fun showLoginState() {
        val loggedIn = isLoggedIn()
        // Logged in: the stored phone, masked by maskPhone. Logged out: a prompt to log in.
        findViewById<TextView>(R.id.settings_account_info).text =
            if (loggedIn) maskPhone(KeyValueStore.getString("login_phone")) else "点击登录"
        findViewById<TextView>(R.id.settings_login).text = if (loggedIn) "退出登录" else "登录"
    }

    /** LoginToggleClick has cleared the stored login. */
    fun logout() {
        showLoginState()
    }

    /**
     * Resets the stored flag, token and phone but redraws nothing, so callers follow it with
     * logout() or close the app.
     */
    private fun clearLogin() {
        KeyValueStore.put("is_login", false)
        KeyValueStore.put("login_token", "")
        KeyValueStore.put("login_phone", "")
    }

    /** The first warning was confirmed: the last step asks again, then the backend cancels the account. */
    fun handleCancelAccountConfirmed() {
        // Built once and reused; its listener is set only at creation, unlike
        // RevokeAgreementClick, which sets the listener again on each show.
        if (cancelConfirmDialog == null) {
            cancelConfirmDialog = CancelAccountDialog(this, 1)
            cancelConfirmDialog!!.setOnClickListen(object : CancelAccountDialog.OnConfirmListener {
                override fun onCancelAccountConfirmed() {
                    cancelAccount()
                }
            })
        }
        cancelConfirmDialog!!.show()
    }

    private fun cancelAccount() {
        // A new scope on Dispatchers.Main for each call, so the result branches can show toasts
        // and update rows directly.
        CoroutineScope(Dispatchers.Main).launch {
            // On Success the local login is cleared and the rows are redrawn. On Error the
            // exception's message is shown, or a network-failure text when the message is null.
            when (val result = AuthRepository().getUpdateStatu(StatuBody("jjwnykq", 1))) {
                is ApiResult.Success -> {
                    postShortToast("账号已注销")
                    clearLogin()
                    logout()
                }
                is ApiResult.Error -> postShortToast(result.exception.message ?: "网络连接失败")
            }
        }
    }

    /**
     * Any other request code or result code leaves the rows as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // LoginActivity answers 200 once logged in.
        if (requestCode == 100 && resultCode == 200) {
            showLoginState()
        }
    }

    override fun onDestroy() {
        // Safe-call: the job is null if no version check ever started.
        versionCheckJob?.cancel()
        super.onDestroy()
    }

    override fun setLayoutId(): Int = R.layout.settings_service
}
