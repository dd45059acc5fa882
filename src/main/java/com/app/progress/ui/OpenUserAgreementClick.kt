package com.app.progress.ui

import common.web.util.page.WebPageOpener

internal class OpenUserAgreementClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        // Opens the user agreement by key and title, with trailing argument 0.
        WebPageOpener.openAgreement(
            serviceActivity,
            "user_agreement",
            "用户协议",
            0
        )
    }
}
