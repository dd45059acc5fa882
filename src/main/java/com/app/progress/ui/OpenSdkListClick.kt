package com.app.progress.ui

import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity

/**
 * 三方sdk列表
 */
internal class OpenSdkListClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        // Type 0, like the user and privacy agreement clicks: the list is fetched, then the key loaded.
        AgreementWebActivity.start(
            serviceActivity,
            "sdk_list_agreement",
            "第三方SDK列表",
            0
        )
    }
}
