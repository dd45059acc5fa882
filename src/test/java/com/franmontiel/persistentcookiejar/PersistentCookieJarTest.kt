package com.franmontiel.persistentcookiejar

import android.app.Application
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistentCookieJarTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "http://127.0.0.1:8080/api/login".toHttpUrl()

    private fun newJar() = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(app))

    @Test
    fun persistentCookiesOutliveTheJarAndClearEmptiesBoth() {
        val cookies = listOf("sid=abc; Max-Age=3600; Path=/", "tmp=1; Path=/", "old=x; Max-Age=3600; Path=/other")
            .map { Cookie.parse(url, it)!! }
        newJar().saveFromResponse(url, cookies)
        newJar().saveFromResponse(url, listOf(Cookie.parse(url, "sid=def; Max-Age=3600; Path=/")!!))

        // A new jar stands for the next start: only persistent cookies came back, the newer sid replaced the older.
        val jar = newJar()
        assertEquals(listOf("sid=def"), jar.loadForRequest(url).map { "${it.name}=${it.value}" })
        assertEquals(2, SharedPrefsCookiePersistor(app).loadAll().size)

        jar.saveFromResponse(url, listOf(Cookie.parse(url, "sid=gone; Max-Age=0; Path=/")!!))
        assertTrue(jar.loadForRequest(url).isEmpty())
        jar.clear()
        assertTrue(SharedPrefsCookiePersistor(app).loadAll().isEmpty())
    }
}
