/*
 * Runs AdCacheManager.requestConfig against StubServer's wm routes and checks what a reply
 * applies: the API and track URLs, the track ratio, the keyword and id filter lists, and the
 * stored blacklist URL. The first test registers its key and token in SdkRoutes.WM_APPS, while the
 * second uses a key with no entry and gets onFailed. stop clears the shared WM collections so
 * entries never carry into the next test. await idles the main looper for up to about five
 * seconds.
 */
package sdk.core.internal.config

import com.wangmai.appsdkdex.WMDexAdHelper
import com.wangmai.common.utils.ConstantInfo
import com.wangmai.common.utils.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.SdkRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AdCacheManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start()
    private var outcome: String? = null
    private val callback = object : AdCacheManager.Callback {
        override fun onSuccess() { outcome = "success" }
        override fun onFailed() { outcome = "failed" }
    }

    @After
    fun stop() {
        SdkRoutes.WM_APPS.clear(); SdkRoutes.WM_BLACKLIST.clear(); SdkRoutes.WM_SENSITIVE_WORDS.clear()
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        repeat(200) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    @Test
    fun sealedConfigIsAppliedAndTheBlacklistFetched() {
        // The key and token match the WM_APPS entry set on the next line.
        ConstantInfo.appKey = "key1"; ConstantInfo.appToken = "0123456789abcdef"
        SdkRoutes.WM_APPS["key1"] = "0123456789abcdef"
        SdkRoutes.WM_BLACKLIST += listOf("c1", "c2")
        SdkRoutes.WM_SENSITIVE_WORDS += "bad"
        val from = SdkRoutes.requests().size
        AdCacheManager.getInstance().requestConfig(app, server.url() + "/wm/config", callback)
        await { outcome != null }
        assertEquals("success", outcome)
        // The first request after from is the config request, and it carries the app's package
        // name.
        assertEquals(app.packageName, SdkRoutes.requests()[from].get("packageName").asString)
        assertEquals(server.url(), WMDexAdHelper.baseApiUrl)
        assertEquals(server.url() + "/wm/track", WMDexAdHelper.baseTrackUrl)
        assertEquals(100, WMDexAdHelper.trackEventRatio)
        assertEquals(listOf("bad"), ConstantInfo.filterMaterialKeyWorldList)
        // The id separator is hidden (blank), so the list holds the reply's characters.
        await { ConstantInfo.filterMaterialIdList == listOf("c", "1", "c", "2") }
        val url = SharedPreferencesHelper.getInstance(app).getPreferencesString(ConstantInfo.SP_KEY_BLACKLIST_URL, "")
        // Only the prefix is checked, so whatever follows /wm/blacklist is left unchecked.
        assertTrue(url.startsWith(server.url() + "/wm/blacklist"))
    }

    @Test
    fun aRequestNoAppCanOpenFails() {
        ConstantInfo.appKey = "key2"; ConstantInfo.appToken = "fedcba9876543210"
        // key2 has no WM_APPS entry, so requestConfig ends in onFailed.
        AdCacheManager.getInstance().requestConfig(app, server.url() + "/wm/config", callback)
        await { outcome != null }
        assertEquals("failed", outcome)
    }
}
