package com.model.bean

/**
 * Posted on EventBus when the login state changes.
 */
data class LoginStatusEvent(val status: String)
