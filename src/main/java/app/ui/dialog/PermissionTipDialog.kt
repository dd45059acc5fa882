/*
 * Presents a permission request dialog built on BaseDialog, loading a native ad into a container
 * and choosing its message by an integer type from 1 to 4. init sets up the content. Confirm calls
 * the optional ConfirmListener and then dismisses, while cancel only dismisses. The width scale
 * and the content layout are supplied through overrides.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import app.util.common.loadNativeAd
import com.lorlalor.adjakg.BaseDialog
import com.lq.handset.jijia.R

class PermissionTipDialog(context: Context, type: Int) :
    BaseDialog(context) {
    
    fun setType(type: Int) {
        this.type = type
    }
    
    fun getType(): Int {
        return type
    }
    
    private val layoutId: Int = R.layout.enkayd_igzuw_gtat
    
    
    
    /**
     * Property initializers and init blocks run in declaration order. This default is assigned
     * first, then the init block replaces it with the constructor argument.
     */
    private var type = 1
    var tipContext: Context? = null
    
    var listener: ConfirmListener? = null
    
    interface ConfirmListener {
        fun onConfirm()
    }
    
    fun setOnConfirmListener(listener: ConfirmListener?) {
        this.listener = listener
    }
    
    init {
        tipContext = context
        this.type = type
    }
    
    override fun init() {
        // mContext must be an Activity, or this cast throws ClassCastException.
        val activity = mContext as Activity
        val container = findViewById<FrameLayout>(R.id.wqsbnpg_hxyhiw)
        activity.loadNativeAd(container, 1)
        
        // 根据类型显示不同的权限文字
        if (type == 1) {
            findViewById<TextView>(R.id.tprtemc_fjqjtzh).text = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
        }else if (type == 2){
            findViewById<TextView>(R.id.tprtemc_fjqjtzh).text = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
        }else if (type == 3){
            findViewById<TextView>(R.id.tprtemc_fjqjtzh).text = "需要访问您的“定位权限”，基于您的位置信息提供当地天气信息，请开启权限"
        }else if (type == 4){
            findViewById<TextView>(R.id.tprtemc_fjqjtzh).text = "需要访问您的“定位权限”，基于您的位置信息提供打卡水印设置，请开启权限"
        }
        
        // 确定权限设置点击事件
   findViewById<TextView>(R.id.zasnt).setOnClickListener {
            // The listener runs before dismiss. With no listener set, confirm just closes the
            // dialog.
            listener?.onConfirm()
            dismiss()
        }
        
        // 设置取消按钮点击事件
        findViewById<TextView>(R.id.zuopvmq_scssows).setOnClickListener { 
            dismiss()
        }
    }
    
    fun getFooterView(): Void? {
        return null
    }
    
    fun getTitleView(): Void? {
        return null
    }
    
    override fun setWidthScale(): Float {
        return 0.8f
    }
    
    override val contentViewId: Int
        get() = layoutId
    
}
