package com.ny.key

/**
 * Receives the SDK keys KeyInfro.getAcccount fetches, one call per account entry.
 */
interface AccountCallBack {
    fun zijieInfro(ak: String, sk: String)
    fun baiduInfro(ak: String, sk: String)
    fun callshowInfro(appKey: String)
    fun jishuInfro(appKey: String)
    fun error()
}
