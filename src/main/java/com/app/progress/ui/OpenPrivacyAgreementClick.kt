/*
 * Opens the agreement web page with the privacy agreement key and its title, using type 0 like the
 * user agreement click.
 */
package com.app.progress.ui

import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity

internal class OpenPrivacyAgreementClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        AgreementWebActivity.start(
            serviceActivity,
            "privacy_agreement",
            "隐私协议",
            0
        )
    }
}
