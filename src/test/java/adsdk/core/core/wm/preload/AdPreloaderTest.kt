/*
 * Tests the ad preloaders with a real Robolectric activity, which is set as the PlateContextUtils
 * context before each test. Reward video and native feed loads should fill AdCache under their
 * entry ids once the main looper runs. The reward load should also report the next page index to
 * its callback. The splash preload should fill SplashAdCache under BASIS_ZERO and call its
 * listener's success.
 */
package adsdk.core.core.wm.preload

import android.app.Activity
import adsdk.core.core.manager.AdCache
import com.androidx.basis.fore.ent.BasisEntry
import com.androidx.provider.callback.ClassifyListener
import com.androidx.utils.PlateContextUtils
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.reward.WMRewardAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import renbezo.core.ads.manager.SplashAdCache
import renbezo.core.ads.preload.SplashPreloader

@RunWith(RobolectricTestRunner::class)
class AdPreloaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun context() = PlateContextUtils.setContext(activity)

    @Test
    fun preloadsFillTheirCaches() {
        val pages = mutableListOf<Int>()
        // pageIndex is read before loading, because one reward load is expected to pass start + 1
        // to the callback exactly once.
        val start = AdPreloader.pageIndex
        AdPreloader.loadRewardVideo(activity, BasisEntry("reward_1"), { pages += it })
        AdPreloader.loadNativeFeed(activity, BasisEntry("feed_1"))
        // The cache is still empty here, which shows that loading finishes on the main looper and
        // not during the call.
        assertEquals(null, AdCache.getInstance().get("reward_1"))
        ShadowLooper.idleMainLooper()

        assertTrue((AdCache.getInstance().get("reward_1") as WMRewardAd).isReady)
        assertTrue(AdCache.getInstance().get("feed_1") is WMNativeAd)
        assertEquals(listOf(start + 1), pages)
    }

    @Test
    fun splashPreloadCachesTheSplashAndTellsItsListener() {
        var outcome = ""
        SplashPreloader.INSTANCE.preload(activity, object : ClassifyListener {
            override fun success() { outcome = "success" }
            override fun error(msg: String) { outcome = msg }
        })
        ShadowLooper.idleMainLooper()
        assertEquals("success", outcome)
        assertTrue(SplashAdCache.getInstance().get("BASIS_ZERO")!!.isReady)
    }
}
