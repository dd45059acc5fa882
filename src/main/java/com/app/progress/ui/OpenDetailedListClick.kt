package com.app.progress.ui

import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity

/**
 * 收集个人信息明示清单
 */
internal class OpenDetailedListClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        // Type 0, like the user and privacy agreement clicks: the list is fetched, then the key loaded.
        AgreementWebActivity.start(
            serviceActivity,
            "detailed_list_agreement",
            "收集个人信息明示清单",
            0
        )
    }
}
