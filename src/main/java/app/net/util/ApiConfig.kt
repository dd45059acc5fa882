/*
 * Maps a numeric host type to one of the fixed API base URLs; each known type returns straight
 * from its branch, so only unknown types reach the null fallback and the throw.
 */
package app.net.util

object ApiConfig {

    const val DEBUG = false

    const val JISU_API_URL = "https://api.jisuapi.com/"

    const val KUYIN_API_URL = "https://api.kuyinyun.com/"

    const val TEST_APP_API_URL = "https://t-app-api.appvendor.example/"

    const val APP_API_URL = "https://app-api.appvendor.example/"

    /**
     * Same value as JISU_API_URL, which host types 2 and 3 also resolve to.
     */
    const val DEFAULT_API_URL = JISU_API_URL

    const val APP_ID = "appvendor"

    const val HOST_TYPE_1 = 1
    const val HOST_TYPE_2 = 2
    const val HOST_TYPE_3 = 3
    const val HOST_TYPE_4 = 4

    fun getHostUrl(hostType: Int): String {
        val host = when (hostType) {
            HOST_TYPE_1 -> {
                return APP_API_URL
            }
            HOST_TYPE_2 -> {
                return JISU_API_URL
            }
            HOST_TYPE_3 -> {
                return JISU_API_URL
            }
            HOST_TYPE_4 -> {
                return KUYIN_API_URL
            }
            else -> {
                null
            }
        }
        // Reached only for unmatched types: getHostUrl(2) returns JISU_API_URL, but getHostUrl(5)
        // throws UninitializedPropertyAccessException.
        return host ?: throw UninitializedPropertyAccessException("lateinit property host has not been initialized")
    }
}
