package com.app.progress.ui

import common.web.util.page.WebPageOpener

/**
 * 收集个人信息明示清单
 */
internal class OpenDetailedListClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        // Uses the three-argument call, unlike the user and privacy agreement clicks.
        WebPageOpener.openAgreement(
            serviceActivity,
            "detailed_list_agreement",
            "收集个人信息明示清单"
        )
    }
}
