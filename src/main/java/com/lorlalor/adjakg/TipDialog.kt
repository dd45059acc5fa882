/*
 * An 80%-wide dialog that loads a native ad into its frame when it is first created and reports
 * every close to one optional listener.
 */
package com.lorlalor.adjakg

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.TextView
import app.util.common.loadNativeAd
import com.lq.handset.jijia.R

// A tip with a native ad slot; closing it tells the listener.
class TipDialog(context: Context) : BaseDialog(context) {

    private var listener: OnDismissListener? = null

    override val contentViewId: Int = R.layout.common_tip_dialog

    override fun setWidthScale(): Float = 0.8f

    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    /**
     * Runs from BaseDialog.onCreate, so the ad loads once per dialog instance, on its first show;
     * the cast needs an Activity context.
     */
    override fun init() {
        (mContext as Activity).loadNativeAd(findViewById<FrameLayout>(R.id.common_tip_ad), 1)
        findViewById<TextView>(R.id.common_tip_close).setOnClickListener { dismiss() }
        // The base setter is used because this class's own setOnDismissListener only stores the
        // listener. A back-key close also reaches it.
        super.setOnDismissListener(DialogInterface.OnDismissListener { listener?.onDismiss() })
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
