/*
 * Shows a dialog in which the user ticks two checkboxes. Each checkbox switches the background of
 * its paired view between two drawables. When confirmed, the first box stores true under "空调" and
 * "电视" in KeyValueStore, and the second box stores true under "机顶盒". The registered listener is
 * then notified and the dialog closes. A native ad is loaded into a container when init runs.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorlalor.adjakg.BaseDialog
import com.lq.handset.jijia.R
import kotlinx.android.synthetic.main.oztsicm_qlwxpnj.*
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import app.util.common.clickWithTrigger
import app.util.common.loadNativeAd
import app.util.common.KeyValueStore

class ApplianceSelectDialog(mContext: Context) :
    BaseDialog(mContext) {


    /**
     * This is null until setOnSureListener is called, and only the confirm handler reads it.
     */
    private var onSureListener: OnSureListener? = null

    fun setOnSureListener(onSureListener: OnSureListener){
        this.onSureListener = onSureListener
    }

    interface OnSureListener{
        fun onSure()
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

    override val contentViewId: Int
        get() = R.layout.oztsicm_qlwxpnj

    override fun init() {
        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        val mActivity = mContext as Activity

        mActivity.loadNativeAd(findViewById(R.id.wqsbnpg_hxyhiw),1)

        rlcxp_moct.onCheckedChange{ compoundButton: CompoundButton?, isChecked: Boolean ->
            if (isChecked){
                tmuxubx.setBackgroundResource(R.drawable.bshhef_yqchw_ocwswbi)
            }else{
                tmuxubx.setBackgroundResource(R.drawable.mxzmdxy_cevd_htje)
            }
        }

        kdrit_nxls.onCheckedChange{ compoundButton: CompoundButton?, isChecked: Boolean ->
            if (isChecked){
                xztf_anpewn.setBackgroundResource(R.drawable.bshhef_yqchw_ocwswbi)
            }else{
                xztf_anpewn.setBackgroundResource(R.drawable.mxzmdxy_cevd_htje)
            }
        }

        //取消
        iubwnx_dxdi.clickWithTrigger {
            dismiss()
        }

        //确定
        lggor_xmrdrl.clickWithTrigger{
            // An unchecked box writes nothing, so a key set true by an earlier confirm keeps that
            // value.
            if (rlcxp_moct.isChecked){
                KeyValueStore.put("空调", true)
                KeyValueStore.put("电视", true)
            }
            if (kdrit_nxls.isChecked){
                KeyValueStore.put("机顶盒", true)
            }
            // The listener runs after the writes, so it can read the new flags. If no listener is
            // set, the dialog just closes.
            onSureListener?.onSure()
            dismiss()
        }

    }
}
