/*
 * Opens the about page from the given activity on click, with no checks.
 */
package com.app.progress.ui

import org.jetbrains.anko.startActivity

internal class OpenAboutPageClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        serviceActivity.startActivity<AboutActivity>()
    }
}
