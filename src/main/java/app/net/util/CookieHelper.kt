package app.net.util

import com.app.di.AppApplication
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

object CookieHelper {
    /**
     * Built the first time this object is touched, so AppApplication.CONTEXT must already be set.
     */
    val cookiePersistor = SharedPrefsCookiePersistor(AppApplication.CONTEXT)
    
    val cookieJar = PersistentCookieJar(SetCookieCache(), cookiePersistor)
    
    fun hasCookies(): Boolean {
        // Checks the saved store, not the in-memory cache.
        return cookiePersistor.loadAll().isNotEmpty()
    }
    
    // 清理Cookie
    fun clearCookies() {
        // Empties both the in-memory cache and the saved store.
        cookieJar.clear()
    }
}
