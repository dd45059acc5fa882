/*
 * Shows the cancel-account confirmation dialog when invoked. The dialog is created lazily and kept
 * in an activity field, so repeated calls reuse one instance, and a new confirm listener is set
 * before every show.
 */
package com.app.progress.ui

import com.lorlalor.adjakg.CancelAccountDialog

/**
 * 对话框显示器
 * 负责创建和显示确认对话框
 */
class CancelAccountDialogShower(
    private val serviceActivity: ServiceActivity
) : () -> Unit {
    
    override fun invoke() {
        showCancelAccountDialog()
    }
    
    /**
     * 显示对话框
     * 如果对话框未初始化，则创建新实例
     * 设置确认监听器并显示对话框
     */
    private fun showCancelAccountDialog() {
        // The null check runs only on the first call, or again after the activity field is
        // cleared.
        if (serviceActivity.cancelAccountDialog == null) {
            serviceActivity.cancelAccountDialog = CancelAccountDialog(serviceActivity, 0)
        }
        
        // 设置确认监听器
        serviceActivity.cancelAccountDialog!!.setOnClickListen(CancelAccountConfirmListener(serviceActivity))
        
        // 显示对话框
        serviceActivity.cancelAccountDialog!!.show()
    }
}
