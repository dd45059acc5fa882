package app.net.util

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the common params on each request as query values; a name the request already carries
 * in its query keeps its own value.
 */
class CommonParamsInterceptor(private val params: Map<String, Any>?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        params?.forEach { (name, value) ->
            if (request.url.queryParameter(name) == null) {
                url.addQueryParameter(name, value.toString())
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
