/*
 * A quit confirmation dialog. When BaseDialog calls init, it loads a native ad into a frame of the
 * layout and makes the confirm text notify the listener and then close the dialog. The listener is
 * read only at click time, so it may be set after showing, and a null listener still lets the tap
 * dismiss.
 */
package com.app.progress.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.lq.handset.jijia.R
import com.lorlalor.adjakg.BaseDialog
import app.util.common.loadNativeAd

class QuitConfirmDialog(context: Context) : BaseDialog(context) {

    var tcontext: Context? = context
    var listener: OnSelectQuitListener? = null

    override val contentViewId: Int = R.layout.syqbs_yobx

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Nothing? admits only null, so no enter animation is given.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    /**
     * The cast requires the constructor context to be an Activity; any other Context throws
     * ClassCastException.
     */
    @SuppressLint("SetTextI18n")
    override fun init() {
        (tcontext as Activity).loadNativeAd(findViewById<FrameLayout>(R.id.wqsbnpg_hxyhiw), 1)
        val confirmTxt: TextView = findViewById<TextView>(R.id.zasnt)
        confirmTxt.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    interface OnSelectQuitListener {
        //确认
        fun onConfirm()
    }

}
