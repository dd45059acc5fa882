/*
 * Toggles login on click. A logged-in user is logged out, and a logged-out user is sent to the
 * login screen with request code 100, as in the login-required click.
 */
package com.app.progress.ui

import android.content.Intent

import com.pelrotor.ajdhakg.login.LoginActivity

import app.util.common.isLoggedIn
import app.util.common.KeyValueStore

/**
 * 登录按钮点击
 */
internal class LoginToggleClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        if (isLoggedIn()) {
            // The stored login values are all reset before logout() is called, so they are already
            // reset when it runs.
            KeyValueStore.put("is_login", false)
            KeyValueStore.put("login_token", "")
            KeyValueStore.put("login_phone", "")
            serviceActivity.logout()
        } else {
            serviceActivity.startActivityForResult(
                Intent(serviceActivity, LoginActivity::class.java),
                100
            )
        }
    }
}
