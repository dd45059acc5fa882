package app.net.util

/**
 * Base URL by host type. Host type 1 (the app's backend) goes to the `app.server.url` system
 * property when it is set; otherwise ApiConfig's URLs.
 */
object UrlProvider {

    fun getUrl(type: Int): String {
        val server = System.getProperty("app.server.url")
        if (type == ApiConfig.HOST_TYPE_1 && !server.isNullOrEmpty()) {
            return server.trimEnd('/') + "/"
        }
        return ApiConfig.getHostUrl(type)
    }
}
