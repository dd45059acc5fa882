/*
 * Checks against a stub server that KeyInfro.getAcccount hands a known key's four account values
 * to the callback in a fixed order, and reports only an error for an empty key. Recorder logs each
 * callback as a string and counts down a latch, so each case blocks until the expected number of
 * calls has arrived or ten seconds pass.
 */
package com.ny.key

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KeyInfroTest {

    /**
     * Each test gets its own stub server, started in setUp and stopped in tearDown.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private class Recorder(count: Int) : AccountCallBack {
        /**
         * CopyOnWriteArrayList because the callbacks may arrive on a thread other than the test's.
         */
        val calls = CopyOnWriteArrayList<String>()
        /**
         * Counts down once per callback of any kind, so Recorder(4) waits for four calls, not for
         * four particular ones.
         */
        val done = CountDownLatch(count)
        private fun add(s: String) { calls.add(s); done.countDown() }
        override fun zijieInfro(ak: String, sk: String) = add("zijie $ak $sk")
        override fun baiduInfro(ak: String, sk: String) = add("baidu $ak $sk")
        override fun callshowInfro(appKey: String) = add("callshow $appKey")
        override fun jishuInfro(appKey: String) = add("jishu $appKey")
        override fun error() = add("error")
    }

    @Test
    fun accountKeysReachTheCallback() {
        val recorder = Recorder(4)
        KeyInfro.getAcccount("jjwnykq", false, callBack = recorder)
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS))
        // Each value is the key after a numbered prefix, and the list comparison also fails if the
        // callbacks arrive out of this order.
        assertEquals(
            listOf("zijie ak1-jjwnykq sk1-jjwnykq", "baidu ak2-jjwnykq sk2-jjwnykq",
                "callshow key3-jjwnykq", "jishu key4-jjwnykq"),
            recorder.calls
        )

        val refused = Recorder(1)
        // An empty key is expected to produce the error callback and nothing else.
        KeyInfro.getAcccount("", false, callBack = refused)
        assertTrue(refused.done.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("error"), refused.calls)
    }
}
