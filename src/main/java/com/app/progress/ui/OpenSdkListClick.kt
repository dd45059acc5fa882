package com.app.progress.ui

import common.web.util.page.WebPageOpener

/**
 * 三方sdk列表
 */
internal class OpenSdkListClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        // Uses the three-argument call, unlike the user and privacy agreement clicks.
        WebPageOpener.openAgreement(
            serviceActivity,
            "sdk_list_agreement",
            "第三方SDK列表"
        )
    }
}
