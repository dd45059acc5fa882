/*
 * Quit dialog that, on init, loads a native ad into a container and wires two buttons: one
 * notifies the listener and closes, the other shows an ad and closes only once the ad's callback
 * runs. Both ad calls cast the stored context to Activity.
 */
package com.app.progress.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorlalor.adjakg.BaseDialog
import com.lq.handset.jijia.R
import app.util.common.showBasisAd
import app.util.common.loadNativeAd

class QuitDialog(context: Context) : BaseDialog(context) {
    override val contentViewId: Int = R.layout.cknxaam_hkljss_yzyg

    /**
     * Cast to Activity in init and exitClick, so a non-Activity context throws ClassCastException
     * there.
     */
    var tcontext: Context? = null

    /**
     * Null until setOnSelectButtonListener is called; being public, it can also be assigned
     * directly.
     */
    var listener: OnSelectQuitListener? = null

    init {
        tcontext = context
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    // Shows an ad first and closes the dialog once it returns
    private fun exitClick(v: View) {
        // Dismiss happens only inside this callback, so the dialog stays open until showBasisAd
        // invokes it.
        (tcontext as Activity).showBasisAd(callback = {
            dismiss()
        })
    }


    /**
     * The listener runs before dismiss; when none is set, the dialog just closes.
     */
    private fun confirmClick(v: View) {
        listener?.onSelectQuit()
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    public override fun init() {
        (tcontext as Activity).loadNativeAd(findViewById<FrameLayout>(R.id.wqsbnpg_hxyhiw),1)
        val btnConfirm = findViewById<TextView>(R.id.zasnt)
        btnConfirm.setOnClickListener { confirmClick(it) }
        val btnExit=findViewById<TextView>(R.id.zuopvmq_scssows)
        btnExit.setOnClickListener { exitClick(it) }
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    interface OnSelectQuitListener {
        fun onSelectQuit()
    }

}
