package com.app.progress.ui

import common.web.util.page.WebPageOpener

internal class OpenPrivacyAgreementClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        // Opens the privacy agreement by key and title, with trailing argument 0.
        WebPageOpener.openAgreement(
            serviceActivity,
            "privacy_agreement",
            "隐私协议",
            0
        )
    }
}
