/*
 * An 80%-wide dialog with no animations. Its sure button runs one stored action and then closes.
 * Both listener setters fill the same slot, so whichever was set last wins.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.lorlalor.adjakg.BaseDialog
import com.lq.handset.jijia.R

// Asks before an ad-gated step; "sure" tells the listener, both buttons close the dialog.
class ConfirmDialog(context: Context) : BaseDialog(context) {

    private var onSure: (() -> Unit)? = null

    // BrandSelectActivity's form
    fun setOnClickListener(listener: OnClickListener) {
        // Wrapped in a lambda so both listener interfaces can share the one onSure field.
        onSure = { listener.sure() }
    }

    // BrandPickActivity's form
    fun setOnSureListener(listener: OnSureListener) {
        onSure = { listener.sure() }
    }

    override val contentViewId: Int
        get() = R.layout.home_dialog_confirm

    override fun init() {
        findViewById<TextView>(R.id.home_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.home_dialog_sure).setOnClickListener {
            // Null when neither setter was called; sure then only closes the dialog.
            onSure?.invoke()
            dismiss()
        }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    interface OnClickListener {
        fun sure()
    }

    interface OnSureListener {
        fun sure()
    }
}
