/*
 * An 80%-wide dialog with no animations. Cancel only closes it. Confirm runs the callback first
 * and then closes, so the callback runs while the dialog is still showing.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.lorlalor.adjakg.BaseDialog
import com.lq.handset.jijia.R

// Tells that the phone has no infrared emitter; confirm hands on to the callback.
class NoIrTipDialog(context: Context) : BaseDialog(context) {

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override val contentViewId: Int
        get() = R.layout.home_dialog_no_ir

    override fun init() {
        findViewById<TextView>(R.id.home_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.home_dialog_sure).setOnClickListener {
            // Null when setCallback was never called; confirm then only closes the dialog.
            callback?.onConfirm()
            dismiss()
        }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    interface Callback {
        fun onConfirm()
    }
}
