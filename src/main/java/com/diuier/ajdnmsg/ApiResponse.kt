package com.diuier.ajdnmsg

/**
 * The backend's answer: code 200 for success, otherwise message tells why.
 */
data class ApiResponse<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null
)
