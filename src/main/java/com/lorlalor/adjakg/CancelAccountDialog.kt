/*
 * Shows a two-step account-cancellation confirmation dialog. init loads a native ad into its
 * container, picks the title, button and message text from step, and wires the two buttons.
 * Confirming notifies the OnConfirmListener set through setOnClickListen, then dismisses; the
 * other button only dismisses. The dialog has no enter or exit animation.
 */
package com.lorlalor.adjakg

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import com.lq.handset.jijia.R
import app.util.common.loadNativeAd
import app.util.common.clickWithTrigger

/**
 * Only step == 1 changes the title and button text; any other value, such as 0, keeps the layout's
 * own labels and shows the first warning message.
 */
class CancelAccountDialog(context: Context, private val step: Int) :
    BaseDialog(context) {
    /**
     * Stays null until setOnClickListen is called; while null, confirming only closes the dialog.
     */
    private var onClickListen: OnConfirmListener? = null

    fun setOnClickListen(onClickListen: OnConfirmListener) {
        this.onClickListen = onClickListen
    }

    override val contentViewId: Int
        get() = R.layout.nxxuy_oyhch_aksd

    override fun init() {
        (mContext as Activity).loadNativeAd(findViewById<FrameLayout>(R.id.dvfgl), 1)
        // step 1 switches title, button and message to the final confirmation
        if (step == 1) {
            findViewById<TextView>(R.id.ynpj).text = "确认注销"
            findViewById<TextView>(R.id.ecelgf_lutso).text = "确认"
            findViewById<TextView>(R.id.tprtemc_fjqjtzh).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.tprtemc_fjqjtzh).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }
        // The listener runs before dismiss(), so its callback fires while the dialog is still
        // showing.
        findViewById<TextView>(R.id.ecelgf_lutso).clickWithTrigger {
            if (onClickListen != null) onClickListen!!.onCancelAccountConfirmed()
            dismiss()
        }
        findViewById<TextView>(R.id.bkjl).clickWithTrigger { dismiss() }
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnConfirmListener {
        fun onCancelAccountConfirmed()
    }
}
