/*
 * Logs an analytics event, then shows the activity's revoke dialog. The dialog is created on first
 * use and kept on the activity for later clicks.
 */
package com.app.progress.ui

import com.lorlalor.adjakg.PrivacyRevokeDialog
import com.umeng.analytics.MobclickAgent

/**
 * 撤销协议
 */
internal class RevokeAgreementClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(serviceActivity, "cxxy")
        // Because the dialog is created once and stored on the activity, the !! calls below rely
        // on this field still being set.
        if (null == serviceActivity.revokeDialog) {
            serviceActivity.revokeDialog = PrivacyRevokeDialog(serviceActivity)
        }
        // A new callback is attached on every click before show().
        serviceActivity.revokeDialog!!.setOnClickListen(RevokeAgreementCallback(serviceActivity))
        serviceActivity.revokeDialog!!.show()
    }
}
