/*
 * Checks that EventReport.reportSdkStatus sends the event to /api/v2/android/events and also
 * requests the ad's show-tracking URL, with both landing in AdRoutes.
 */
package report

import com.ipd.dsp.internal.model.AdInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AdRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EventReportTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun sdkStatusGoesToTheEventsPathAndPingsTheShowTrackers() {
        val before = AdRoutes.events().size
        val ad = AdInfo().apply { adId = "s1"; showTrackUrls = arrayOf("${server.url()}/track/show/s1") }
        EventReport.reportSdkStatus(ad, EventReport.EVENT_PAGE_OPEN, "opened")
        Thread.sleep(800)
        // Keying by path keeps one request per path, so the key set shows exactly which paths were
        // hit.
        val got = AdRoutes.events().drop(before).associateBy { it.get("path").asString }
        assertEquals("EVENT_PAGE_OPEN", got["/api/v2/android/events"]!!.get("event").asString)
        assertEquals(setOf("/api/v2/android/events", "/track/show/s1"), got.keys)
    }
}
