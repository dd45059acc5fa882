package com.lorlalor.adjakg

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * The dialogs' base: the layout of contentViewId, a width of setWidthScale() of the screen, then
 * init(). mContext is the context it was built with (an Activity where the dialogs cast it).
 */
abstract class BaseDialog(protected val mContext: Context) : Dialog(mContext) {

    protected abstract val contentViewId: Int

    protected abstract fun init()

    protected abstract fun setWidthScale(): Float

    protected open fun setEnterAnim(): AnimatorSet? = null

    protected open fun setExitAnim(): AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentViewId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        init()
    }

    override fun show() {
        super.show()
        setEnterAnim()?.start()
    }

    override fun dismiss() {
        setExitAnim()?.start()
        super.dismiss()
    }
}
