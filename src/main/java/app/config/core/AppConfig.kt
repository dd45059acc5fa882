/*
 * Persists app flags and one integer in the SharedPrefs store named APP_CONFIG, with each property
 * mapped to one key constant declared below. Every getter and setter looks up
 * SharedPrefs[APP_CONFIG] on each access, so the object keeps no state of its own. A read of an
 * unset boolean falls back to the default passed to getBoolean.
 */
package app.config.core

import app.util.core.SharedPrefs

/**
 * 应用配置参数
 *
 */
object AppConfig {

    /**
     * Reads true until something stores false, so a fresh install counts as a first launch.
     */
    var isFirstApp: Boolean
        get() = SharedPrefs[APP_CONFIG].getBoolean(IS_FIRST_APP, true)
        set(value) = SharedPrefs[APP_CONFIG].putBoolean(IS_FIRST_APP, value)

    var isNoticeShow: Boolean
        get() = SharedPrefs[APP_CONFIG].getBoolean(NOTICE_SHOW, false)
        set(value) = SharedPrefs[APP_CONFIG].putBoolean(NOTICE_SHOW, value)

    var isAgreementStatus: Boolean
        get() = SharedPrefs[APP_CONFIG].getBoolean(AGREEMENT_STATUS, false)
        set(value) = SharedPrefs[APP_CONFIG].putBoolean(AGREEMENT_STATUS, value)

    var isToutiaoScoend: Boolean
        get() = SharedPrefs[APP_CONFIG].getBoolean(IS_TOUTIAO_SCOEND, true)
        set(value) = SharedPrefs[APP_CONFIG].putBoolean(IS_TOUTIAO_SCOEND, value)

    var isToutiaoFirst: Boolean
        get() = SharedPrefs[APP_CONFIG].getBoolean(IS_TOUTIAO_FIRST, true)
        set(value) = SharedPrefs[APP_CONFIG].putBoolean(IS_TOUTIAO_FIRST, value)

    /**
     * getInt is called without a default, so an unset time yields whatever SharedPrefs returns for
     * a missing key.
     */
    var firstToutiaoTime: Int
        get() = SharedPrefs[APP_CONFIG].getInt(FIRST_TOUTIAO_TIME)
        set(value) = SharedPrefs[APP_CONFIG].putInt(FIRST_TOUTIAO_TIME, value)

    var isNoticeStyle: Boolean
        get() = SharedPrefs[APP_CONFIG].getBoolean(NOTICE_STYLE, true)
        set(value) = SharedPrefs[APP_CONFIG].putBoolean(NOTICE_STYLE, value)

    //app配置
    const val APP_CONFIG = "app_config"

    //是否第一次进入应用
    const val IS_FIRST_APP = "is_first_app"

    //是否第一次显示头条
    const val IS_TOUTIAO_FIRST = "is_toutiao_first"

    //第一次显示头条的时间
    const val FIRST_TOUTIAO_TIME = "first_toutiao_time"


    //通知是否显示
    const val NOTICE_SHOW = "notice_show"
    //通知显示状态
    const val NOTICE_STYLE = "notice_style"

    //协议是否同意
    const val AGREEMENT_STATUS = "agreement_status"

    //弹出下次是否显示
    const val IS_TOUTIAO_SCOEND = "is_toutiao_scoend"
}
