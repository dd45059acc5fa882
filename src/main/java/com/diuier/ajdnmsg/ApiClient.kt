package com.diuier.ajdnmsg

import app.net.util.ApiService
import app.net.util.BaseApiClient
import app.net.util.CookieHelper
import okhttp3.OkHttpClient

/**
 * Client of the host [type] (see UrlProvider), with the persistent cookie jar.
 */
class ApiClient(private val type: Int) : BaseApiClient() {

    override fun configureClient(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieHelper.cookieJar)
    }

    fun apiService(): ApiService = createService(ApiService::class.java, type)
}
