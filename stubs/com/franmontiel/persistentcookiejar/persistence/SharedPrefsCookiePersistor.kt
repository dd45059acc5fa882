// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (not served here): cookies kept in the
// SharedPreferences file "CookiePersistence", one entry per cookie, stored as its Set-Cookie header.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    private fun key(cookie: Cookie) =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    /**
     * The library stores serialized cookies here, but this stub parses Set-Cookie text against the
     * key's host and drops any entry that fails to parse.
     */
    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        val host = key.substringAfter("://").substringBefore("/")
        "https://$host/".toHttpUrlOrNull()?.let { Cookie.parse(it, value as String) }
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.putString(key(cookie), cookie.toString())
        editor.commit()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.commit()
    }

    fun clear() {
        prefs.edit().clear().commit()
    }
}
