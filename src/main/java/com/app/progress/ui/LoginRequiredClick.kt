/*
 * Starts the login screen with request code 100 only when the user is not logged in. If the user
 * is already logged in, the click does nothing.
 */
package com.app.progress.ui

import android.content.Intent

import com.pelrotor.ajdhakg.login.LoginActivity

import app.util.common.isLoggedIn

internal class LoginRequiredClick(private val serviceActivity: ServiceActivity) : () -> Unit {
    override fun invoke() {
        if (!isLoggedIn()) {
            serviceActivity.startActivityForResult(
                Intent(serviceActivity, LoginActivity::class.java),
                100
            )
        }
    }
}
