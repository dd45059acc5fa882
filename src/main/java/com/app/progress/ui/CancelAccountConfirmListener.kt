/*
 * Hands the cancel-account dialog's confirm callback to the activity, which does the actual
 * handling once the user confirms.
 */
package com.app.progress.ui

import com.lorlalor.adjakg.CancelAccountDialog

/**
 * 对话框确认监听器
 * 确认后交由 Activity 处理
 */
class CancelAccountConfirmListener(
    private val serviceActivity: ServiceActivity
) : CancelAccountDialog.OnConfirmListener {
    
    override fun onCancelAccountConfirmed() {
        serviceActivity.handleCancelAccountConfirmed()
    }
}
