/*
 * Tests DalvoFenManager against a StubServer. The listener turns each send result into a string in
 * a blocking queue, and next() waits up to ten seconds for the next one. One test covers the
 * argument checks in init and commit. The other covers sends, a refused click kept and resent
 * after a later success, and deduplicated interact URLs.
 */
package app.dalvofen

import androidx.test.core.app.ApplicationProvider
import com.tanx.exposer.DalvoFenInitResult
import com.tanx.exposer.achieve.DalvoFenCommitResult
import com.tanx.exposer.achieve.DalvoFenType
import dispatch.SendResultDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stubserver.DalvoFenRoutes
import stubserver.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DalvoFenManagerTest {
    private val server = StubServer.start()
    private val events = LinkedBlockingQueue<String>()
    private val listener = object : SendResultDispatcher.Listener {
        override fun onSendSuccess(type: DalvoFenType, url: String, extras: CommitExtras?) {
            events.add("ok $type ${extras?.adId}")
        }

        override fun onSendFail(type: DalvoFenType, url: String, code: Int, message: String?, extras: CommitExtras?) {
            events.add("fail $type $code")
        }
    }
    /**
     * This is a shared singleton, so state such as initialized carries over between tests, which
     * is why the first test resets it.
     */
    private val manager = DalvoFenManager.getInstance()

    @After
    fun stop() = server.stop()

    private fun next() = events.poll(10, TimeUnit.SECONDS)

    @Test
    fun initChecksItsParams() {
        // With initialized reset, a commit is refused as NOT_INITIALIZED before any URL is used.
        manager.initialized = false
        assertEquals(DalvoFenCommitResult.NOT_INITIALIZED, manager.commitExpose(listOf("${server.url()}/dalvofen/expose?ad=x"), null))
        assertEquals(DalvoFenInitResult.PARAMS_ERROR, manager.init(ApplicationProvider.getApplicationContext(), null))
        // Null params are also reported through EventReporter's log tag, not only through the
        // return value.
        assertTrue(ShadowLog.getLogsForTag("EventReporter").any { it.msg == "dalvoFenInitError: params is null" })
        // A null context gives INTERNAL_ERROR, while null params give PARAMS_ERROR.
        assertEquals(DalvoFenInitResult.INTERNAL_ERROR, manager.init(null, DalvoFenInitParams(listener)))
        assertEquals(DalvoFenInitResult.SUCCESS, manager.init(ApplicationProvider.getApplicationContext(), DalvoFenInitParams(listener)))
        // An empty URL list is a PARAMS_ERROR even after a successful init.
        assertEquals(DalvoFenCommitResult.PARAMS_ERROR, manager.commitClick(emptyList(), null))
    }

    @Test
    fun commitsSendPacketsAndRetryFailedOnesAfterASuccess() {
        manager.init(ApplicationProvider.getApplicationContext(), DalvoFenInitParams(listener))
        val base = "${server.url()}/dalvofen"
        // The hit count before this test, so drop(before) keeps only this test's hits.
        val before = DalvoFenRoutes.hits().size
        assertEquals(DalvoFenCommitResult.SUCCESS, manager.commitExpose(listOf("$base/expose?ad=a1"), CommitExtras("a1")))
        assertEquals("ok EXPOSE a1", next())
        manager.commitClick(listOf("$base/click"), CommitExtras("a1")) // no ad id: refused, kept in the cache
        assertEquals("fail CLICK 400", next())
        // System.nanoTime makes the URL new on each run, so an earlier run cannot count it as
        // already sent.
        val dedup = "$base/interact?ad=a1&n=" + System.nanoTime()
        // The same URL twice in one call, and once more in a later call, should give one send: one
        // INTERACT_DEDUPLICATION result and one interact hit.
        manager.commitInteractDeduplication(listOf(dedup, dedup), CommitExtras("a1"))
        manager.commitInteractDeduplication(listOf(dedup), CommitExtras("a1"))
        assertEquals("ok INTERACT_DEDUPLICATION a1", next())
        assertEquals("fail CLICK 400", next()) // the cached click was sent again after that success
        // No further result arrives within 500 ms, so the resent click is not sent again.
        assertEquals(null, events.poll(500, TimeUnit.MILLISECONDS))
        // The refused click is not counted as a hit, so the server recorded exactly one expose and
        // one interact for this test.
        assertEquals(listOf("expose:a1", "interact:a1"), DalvoFenRoutes.hits().drop(before))
    }
}
