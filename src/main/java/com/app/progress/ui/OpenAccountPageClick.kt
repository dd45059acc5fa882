/*
 * Opens the account page on click. Unlike the login-required click, it makes no login check.
 */
package com.app.progress.ui

import org.jetbrains.anko.startActivity

/**
 * 打开账号页面点击
 */
internal class OpenAccountPageClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        serviceActivity.startActivity<AccountActivity>()
    }
}
