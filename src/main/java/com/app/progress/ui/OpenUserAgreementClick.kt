/*
 * Opens the agreement web page with the user agreement key and its title, using type 0 like the
 * privacy agreement click.
 */
package com.app.progress.ui

import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity

internal class OpenUserAgreementClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        AgreementWebActivity.start(
            serviceActivity,
            "user_agreement",
            "用户协议",
            0
        )
    }
}
