/*
 * Tests the reward video ad against a local StubServer. The listener appends one word per callback
 * to calls, so a test checks callback order with one list compare. eventsSince reads the records
 * AdRoutes collected, which shows what the ad reported to the server. The tests cover a full show,
 * closing an older ad while a newer one exists, an unknown display type, and click throttling.
 */
package ads

import com.ipd.dsp.ad.DspRewardVideoAd
import com.ipd.dsp.internal.model.AdInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.AdRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RewardVideoAdImplTest {
    /**
     * JUnit makes a new test instance per method, so each test starts its own server and stop()
     * shuts it down.
     */
    private val server = StubServer.start()
    private val calls = mutableListOf<String>()
    private val listener = object : DspRewardVideoAd.InteractionListener {
        override fun onRewardVideoShow() { calls += "show" }
        override fun onRewardVideoError(code: Int, msg: String) { calls += "error $code" }
        override fun onRewardVideoClose() { calls += "close" }
        override fun onRewardVideoVerify() { calls += "reward" }
        override fun onRewardVideoComplete() { calls += "complete" }
        override fun onRewardVideoClick() { calls += "click" }
    }

    @After
    fun stop() = server.stop()

    /**
     * Only display_type changes between tests: 0 is a type that shows and 7 is one the ad refuses.
     */
    private fun ad(displayType: Int) = RewardVideoAdImpl(AdInfo().apply {
        b = "app1"; c = "reward_video"; d = "RewardVideo"
        read(JSONObject("""{"id":"r1","price":300,"display_type":$displayType}"""))
    }).apply { setInteractionListener(listener) }

    /**
     * The reports reach the server after show returns, so the sleep gives them time to arrive.
     * drop(before) keeps only this test's records, and records without an "event" key are skipped.
     */
    private fun eventsSince(before: Int): List<String> {
        Thread.sleep(500)
        return AdRoutes.events().drop(before).filter { it.has("event") }.map { it.get("event").asString + ":" + it.get("message").asString }
    }

    @Test
    fun showRunsTheAdThroughShowRewardAndClose() {
        val before = AdRoutes.events().size
        ad(0).show(RuntimeEnvironment.getApplication())
        // show only queues its steps on the main looper, so nothing reaches the listener until the
        // looper runs.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("show", "complete", "reward", "close"), calls)
        // Once the ad closes, the static instance is cleared.
        assertNull(RewardVideoAdImpl.getInstance())
        // The compare is done on sets, so the order in which the reports arrive is not checked.
        assertEquals(
            setOf("EVENT_SHOW:onRewardVideoAdShow", "EVENT_COMPLETED:onRewardVideoAdVideoComplete",
                "EVENT_FINISH:onRewardVideoAdReward", "EVENT_CLOSE:EVENT_CLOSE"),
            eventsSince(before).toSet())
    }

    @Test
    fun closingAnOlderAdLeavesTheNewerOneShowable() {
        val older = ad(0)
        val newer = ad(0)
        // The older ad reports its own close, but the newer ad must stay usable and run its full
        // sequence after it.
        older.close()
        newer.show(RuntimeEnvironment.getApplication())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("close", "show", "complete", "reward", "close"), calls)
    }

    @Test
    fun anUnknownDisplayTypeIsAConfigError() {
        // display_type 7 should end in one error, code 10011, with no show callback.
        ad(7).show(RuntimeEnvironment.getApplication())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("error 10011"), calls)
    }

    @Test
    fun clicksWithinASecondCountOnce() {
        val ad = ad(0)
        // Per the expected calls, show() with no context counts as a click, and a second call in
        // the same second is dropped.
        ad.show()
        ad.show()
        assertEquals(listOf("click"), calls)
        // Moving the looper clock on by 1000 ms reopens the window, so the third call counts.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        ad.show()
        assertEquals(listOf("click", "click"), calls)
    }
}
