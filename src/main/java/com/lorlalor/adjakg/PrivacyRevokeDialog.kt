/*
 * Asks the user to confirm withdrawing consent to the privacy policy and user agreement. init
 * loads a native ad into its container and binds the two buttons to onSureClick and onCancelClick.
 * It then fills the message view through PrivacyTextBuilder, with the app name inserted three
 * times. Only the sure button reaches OnRevokeListener.onRevoked; cancelling just dismisses. The
 * dialog has no enter or exit animation and uses a 0.8f width scale.
 */
package com.lorlalor.adjakg

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lq.handset.jijia.R
import com.tools.util.PrivacyTextBuilder
import app.util.common.loadNativeAd

class PrivacyRevokeDialog(context: Context) :
    BaseDialog(context) {
    /**
     * Holds the callback for the sure button and stays null until setOnClickListen is called.
     */
    private var onClickListen: OnRevokeListener? = null

    fun setOnClickListen(onClickListen: OnRevokeListener) {
        this.onClickListen = onClickListen
    }

    override val contentViewId: Int
        get() = R.layout.xhdzh_logyhbg_wrzkodf

    override fun init() {
        (mContext as Activity).loadNativeAd(findViewById<FrameLayout>(R.id.twxkzck), 1)
        val sureButton = findViewById<TextView>(R.id.ecelgf_lutso)
        sureButton.setOnClickListener { view: View -> onSureClick(view) }
        val cancelButton = findViewById<TextView>(R.id.bkjl)
        cancelButton.setOnClickListener { view: View -> onCancelClick(view) }
        // The pieces are appended in reading order, and the app name is read from string resources
        // at each of its three uses. The chain must end with build() to finish the message text.
        val privacyTextBuilder = PrivacyTextBuilder.with(findViewById(R.id.tprtemc_fjqjtzh))
        privacyTextBuilder
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(getContext().getString(R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(getContext().getString(R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(getContext().getString(R.string.app_name))
            .append("的服务。确定撤销?")
            .build()
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    protected override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnRevokeListener {
        fun onRevoked()
    }

    /**
     * The listener is notified before the dialog closes; when none was set through setOnClickListen,
     * confirming behaves like cancel.
     */
    private fun onSureClick(view: View) {
        if (onClickListen != null) onClickListen!!.onRevoked()
        dismiss()
    }

    /**
     * Closes the dialog without touching the listener, so consent is revoked only through
     * onSureClick.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }
}
