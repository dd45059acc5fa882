/*
 * Collects string constants for the privacy, user and SDK list agreements, the login token, the
 * login state and the phone, so callers share one spelling of each.
 */
package app.common.core

/**
 * 隐私合规处理
 */
object PrivacyKeys {
    const val PRIVACY_AGREEMENT = "privacy_agreement"

    const val OPAQUE_KEY = "jjwnykq"

    /**账号本地token**/
    const val LOGIN_TOKEN = "login_token"


    /**sdk清单**/
    const val DETAILED_LIST_AGREEMENT = "detailed_list_agreement"
    const val SDK_LIST_AGREEMENT = "sdk_list_agreement"
    const val USER_AGREEMENT = "user_agreement"

    /**登录状态判断**/
    const val IS_LOGIN = "is_login"
    const val LOGIN_PHONE = "login_phone"

    const val NOTIFA ="Notifa"
}
