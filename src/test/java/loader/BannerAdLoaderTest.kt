/*
 * Drives BannerAdLoader against StubServer's ad routes and checks what reaches its listener for a
 * normal position, a mediation position and an unknown one. The load helper starts a load and
 * spins the main looper until a callback fills ads or error, or ten seconds pass. Tests then read
 * those fields, so a timeout shows up as null ads. JUnit makes a new instance for each test, so
 * each test starts its own server, and stop closes it afterwards.
 */
package loader

import banner.BannerAdImpl
import com.ipd.dsp.ad.DspBannerAd
import com.ipd.dsp.api.DspLoadManager
import com.ipd.dsp.request.DspBannerAdRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.AdRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BannerAdLoaderTest {
    private val server = StubServer.start()
    private var ads: List<DspBannerAd>? = null
    private var error: String? = null

    @After
    fun stop() = server.stop()

    private fun load(posId: String, adNum: Int = 1) {
        val loader = BannerAdLoader()
        loader.setAdNum(adNum)
        loader.loadBanner(DspBannerAdRequest("app1", posId, "user 1", true), object : DspLoadManager.BannerAdListener {
            override fun onBannerAdLoad(list: List<DspBannerAd>) { ads = list }
            override fun onLoadError(code: Int, msg: String) { error = "$code $msg" }
        })
        val end = System.currentTimeMillis() + 10_000
        // The polling idles the Robolectric main looper every 20 ms so that callbacks posted to
        // the main thread run. Without it, they would sit queued and the loop would wait out the
        // full ten seconds.
        while (ads == null && error == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun bannerLoadDeliversItsAdsAndReportsEachLoad() {
        val before = AdRoutes.events().size
        load("banner_home", adNum = 2)
        val banners = ads!!.map { (it as BannerAdImpl).params }
        assertEquals(listOf("Smart plug", "Air purifier"), banners.map { it.title })
        assertTrue(banners.all { it.config.downloadConfirm && it.c == "banner_home" && it.d == "Banner" })
        // The listener does not wait for load reports, so the fixed sleep gives them time to reach
        // AdRoutes before the events logged after before are filtered.
        Thread.sleep(300)
        val loads = AdRoutes.events().drop(before).filter { it.get("event")?.asString == "EVENT_LOAD" }
        assertEquals(setOf("b1", "b2"), loads.map { it.get("advert_id").asString }.toSet())
    }

    @Test
    fun aMediationEntryStillLetsTheDirectAdsThrough() {
        // Three ads are asked for, but only the single direct ad comes back; the mediation entry
        // adds none.
        load("banner_mediation", adNum = 3)
        assertEquals(listOf("Desk lamp"), ads!!.map { (it as BannerAdImpl).params.title })
    }

    @Test
    fun aPositionWithNoBannerReportsNoAd() {
        load("no_such_position")
        assertEquals(null, ads)
        // The error field is "$code $msg", so this is code 10003 followed by the loader's message.
        assertEquals("10003 没有广告", error)
    }
}
