package com.lorlalor.adjakg

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lq.handset.jijia.R
import app.util.common.loadNativeAd
import app.util.common.clickWithTrigger

/**
 * Any step other than 1 keeps the layout's title and button text and only swaps the message for
 * the general warning.
 */
class CancelAccountDialog(context: Context, private val step: Int) :
    BaseDialog(context) {
    private var onClickListen: OnConfirmListener? = null

    fun setOnClickListen(onClickListen: OnConfirmListener) {
        this.onClickListen = onClickListen
    }

    override val contentViewId: Int
        get() = R.layout.nxxuy_oyhch_aksd

    override fun init() {
        // mContext must be an Activity; a plain Context makes this cast throw ClassCastException.
        val activity = mContext as Activity
        val viewGroup = findViewById<FrameLayout>(R.id.dvfgl)
        activity.loadNativeAd(viewGroup, 1)
        // step 1 switches title, button and message to the final confirmation
        if (step == 1) {
            (findViewById<View>(R.id.ynpj) as TextView).text = "确认注销"
            (findViewById<View>(R.id.ecelgf_lutso) as TextView).text = "确认"
            (findViewById<View>(R.id.tprtemc_fjqjtzh) as TextView).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        } else {
            (findViewById<View>(R.id.tprtemc_fjqjtzh) as TextView).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }
        findViewById<TextView>(R.id.ecelgf_lutso).clickWithTrigger {
            // The listener runs before dismiss(); with no listener set, the button only closes the
            // dialog.
            if (onClickListen != null) onClickListen!!.onUpdateConfirmed()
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
        fun onUpdateConfirmed()
    }
}
