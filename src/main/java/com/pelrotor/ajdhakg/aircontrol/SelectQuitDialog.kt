/*
 * A two-button quit dialog. Init loads a native ad into a layout frame, then the confirm and
 * cancel texts each call their listener method and dismiss the dialog, which still closes when no
 * listener is set. OnSelectListener adds no members, so its implementations can be passed to
 * setListener.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.lq.handset.jijia.R
import com.lorlalor.adjakg.BaseDialog
import app.util.common.loadNativeAd

class SelectQuitDialog(context: Context) : BaseDialog(context) {

    var tcontext: Context? = context
    private var listener: Listener? = null

    override val contentViewId: Int = R.layout.vrnbkp_zbjst

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A context that is not an Activity makes this cast throw ClassCastException.
     */
    @SuppressLint("SetTextI18n")
    override fun init() {
        (tcontext as Activity).loadNativeAd(findViewById<FrameLayout>(
            R.id.yfrob), 1)
        // The callback runs before dismiss, while the dialog is still showing.
        findViewById<TextView>(R.id.ipim).setOnClickListener {
            listener?.confirm()
            dismiss()
        }
        findViewById<TextView>(R.id.lkxwu_zqfqdey).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
    }

    interface Listener {
        //取消
        fun cancel()

        //确认
        fun confirm()
    }

    // AirConditionerActivity names the same listener this way.
    interface OnSelectListener : Listener

}
