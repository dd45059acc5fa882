/*
 * Handles a confirmed revoke by showing a toast, then posting the activity's exit runnable on its
 * handler to run 3000 ms later, which matches the 3 s in the message.
 */
package com.app.progress.ui

import android.widget.Toast

import com.lorlalor.adjakg.PrivacyRevokeDialog

/**
 * 撤销协议回调类
 */
internal class RevokeAgreementCallback(private val serviceActivity: ServiceActivity) : PrivacyRevokeDialog.OnRevokeListener {
    override fun onRevoked() {
        Toast.makeText(serviceActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        serviceActivity.handler.postDelayed(serviceActivity.exitRunnable, 3000)
    }
}
