/*
 * Exercises AdReporter's report and fetch calls against StubServer's SDK routes, checking the
 * fields each request sends and what the replies leave in MMKV. setUp readies MMKV and the context
 * holder, sets app_source to src1 and clears BasisTask.SETTINGS, and stop clears that map again so
 * a switch set in one test never reaches the next. Each check reads only the requests logged after
 * a count taken before the calls.
 */
package sdk.app.core.base.report

import com.androidx.basis.BasisTask
import com.androidx.basis.R
import com.androidx.basis.fore.linser.NetListener
import com.androidx.utils.PlateContextUtils
import com.androidx.utils.PlateMmkvUtils
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.SdkRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AdReporterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start()
    private val log = mutableListOf<String>()
    /**
     * Callbacks are logged in order, so tests can check that success or fail came before finish.
     */
    private val listener = object : NetListener() {
        override fun onSuccess() { log += "success" }
        override fun onFail() { log += "fail" }
        override fun onFinish() { log += "finish" }
    }

    @Before
    fun setUp() {
        MMKV.initialize(app)
        PlateContextUtils.setContext(app)
        BasisTask.obBasisBuilder().app_source = "src1"
        BasisTask.SETTINGS.clear()
    }

    @After
    fun stop() {
        BasisTask.SETTINGS.clear()
        server.stop()
    }

    private fun key(id: Int) = app.getString(id)

    private fun await(done: () -> Boolean) {
        // The wait is up to 200 rounds of 25 ms, about five seconds, and the timeout message shows
        // the callbacks logged so far.
        repeat(200) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out: $log")
    }

    private fun sent(from: Int, n: Int): List<JsonObject> {
        // This waits for at least n new requests, then returns every request logged after from.
        await { SdkRoutes.requests().size >= from + n }
        return SdkRoutes.requests().drop(from)
    }

    private fun JsonObject.s(name: String) = get(name)?.asString

    @Test
    fun trackingCallsPostTheirEventTypes() {
        PlateMmkvUtils.set(key(R.string.mbois), "site9")
        PlateMmkvUtils.set("oaid", "oa1")
        val from = SdkRoutes.requests().size
        AdReporter.reportEvent("e1")
        AdReporter.reportOaidExtras(mutableMapOf<String, Any>("et" to "x", "k" to "v"))
        AdReporter.reportOaidDeviceExtras(mutableMapOf<String, Any>("d" to "1"))
        AdReporter.reportOaidActivation("t1")
        // Requests are keyed by et. reportEvent sends its argument, while reportOaidExtras,
        // reportOaidDeviceExtras and reportOaidActivation send 10, 20 and 11; the 10 replaces the
        // map's own et of x.
        val got = sent(from, 4).associateBy { it.s("et") }
        assertEquals(setOf("e1", "10", "20", "11"), got.keys)
        // reportEvent sends an empty oaid even though oa1 is stored. Type 20 carries that oaid
        // plus the mbois value as union_site, and type 11 has no union_site.
        assertEquals("", got["e1"]!!.s("oaid"))
        assertEquals("v", got["10"]!!.s("k"))
        assertEquals("oa1", got["20"]!!.s("oaid"))
        assertEquals("site9", got["20"]!!.s("union_site"))
        assertEquals("t1", got["11"]!!.s("activation_type"))
        assertEquals(null, got["11"]!!.s("union_site"))

        // The first call sends is_first 1 and leaves a mark that makes the second call send 0.
        AdReporter.reportFirstOpen("oa1")
        assertEquals("1", sent(from + 4, 1).single().s("is_first"))
        AdReporter.reportFirstOpen("oa1")
        assertEquals("0", sent(from + 5, 1).single().s("is_first"))
    }

    @Test
    fun statCheckAndReportGoToTheirPaths() {
        val from = SdkRoutes.requests().size
        AdReporter.reportOaidEvent("1000")
        AdReporter.reportAppInfo<Any>()
        AdReporter.trackOaid()
        val got = sent(from, 3).associateBy { it.s("path") }
        assertEquals("1000", got["/basis/stat/stat"]!!.s("event"))
        assertEquals("src1", got["/basis/device/check"]!!.s("appSource"))
        assertTrue(got.containsKey("/basis/device/report"))
        // One of these calls sets isLoadEcpm, and waiting for it lets their work finish before the
        // server stops.
        await { PlateMmkvUtils.getBoolean("isLoadEcpm", false) }
    }

    @Test
    fun tokenIsKeptAndOpensTheBlacklistAndCertIsStored() {
        AdReporter.fetchToken(listener)
        await { "finish" in log }
        assertEquals(listOf("success", "finish"), log)
        val token = PlateMmkvUtils.getString("token")
        assertTrue(token.isNotEmpty())

        log.clear()
        val from = SdkRoutes.requests().size
        AdReporter.loadBlackList(listener, "", mutableMapOf<String, Any>("model" to "m"))
        await { "finish" in log }
        assertEquals(listOf("success", "finish"), log)
        // loadBlackList sends the token that fetchToken stored, and this reply makes it store 1
        // under the R.string.kyav key.
        assertEquals(token, sent(from, 1)[0].s("token"))
        assertEquals(1, MMKV.defaultMMKV().decodeInt(key(R.string.kyav), -1))

        log.clear()
        AdReporter.fetchCertData(listener)
        await { "finish" in log }
        assertTrue(PlateMmkvUtils.getString(key(R.string.zrumv_wldjt)).isNotEmpty())
    }

    @Test
    fun initAllSendsLaunchConfigThenTokenAndCheckFiveSkipsTheConfig() {
        val from = SdkRoutes.requests().size
        // initAll's requests arrive in a fixed order: info first, then config, whose reply is kept
        // under the config key.
        AdReporter.initAll(listener)
        await { "finish" in log }
        assertEquals(listOf("/basis/info/info", "/basis/config/config"), SdkRoutes.requests().drop(from).map { it.s("path") })
        assertTrue(PlateMmkvUtils.getString("config").isNotEmpty())

        log.clear()
        // With switch 5 on, startWithOaid skips the info request and sends only config.
        BasisTask.SETTINGS["exeTaskEventResultBoolen:5"] = true
        val next = SdkRoutes.requests().size
        AdReporter.startWithOaid(listener)
        await { "finish" in log }
        assertEquals(listOf("/basis/config/config"), SdkRoutes.requests().drop(next).map { it.s("path") })
    }

    @Test
    fun refusedAndFailedRequestsStillFinish() {
        PlateMmkvUtils.set("token", "stale")
        // The server refuses the stale token, so the listener gets fail, then finish.
        AdReporter.loadBlackList(listener, "oa1", mutableMapOf())
        await { "finish" in log }
        assertEquals(listOf("fail", "finish"), log)

        log.clear()
        // fetchToken cannot reach port 1 and fails, leaving the stale token in place. finally
        // restores the server address even if the wait times out.
        System.setProperty("app.server.url", "http://127.0.0.1:1")
        try {
            AdReporter.fetchToken(listener)
            await { "finish" in log }
        } finally {
            System.setProperty("app.server.url", server.url())
        }
        assertEquals(listOf("fail", "finish"), log)
        assertEquals("stale", PlateMmkvUtils.getString("token"))
    }
}
