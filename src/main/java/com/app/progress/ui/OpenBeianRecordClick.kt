package com.app.progress.ui

import common.web.util.page.WebPageOpener

internal class OpenBeianRecordClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {

        // Opens a fixed external record query address with a short label.
        WebPageOpener.openWebPage(
            serviceActivity, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案"
        )
    }
}
