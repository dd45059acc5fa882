package com.app.progress.ui

import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity

internal class OpenBeianRecordClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {

        // Opens a fixed external record query address with a short label (type 2 loads the URL itself).
        AgreementWebActivity.start(
            serviceActivity, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 2
        )
    }
}
