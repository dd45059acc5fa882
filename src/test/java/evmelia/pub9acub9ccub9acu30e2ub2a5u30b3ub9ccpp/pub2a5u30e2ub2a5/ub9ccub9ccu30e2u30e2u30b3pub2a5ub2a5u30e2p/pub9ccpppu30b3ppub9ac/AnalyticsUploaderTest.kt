/*
 * Checks that AnalyticsUploader.upload posts its JSON to StubServer's /sdk/app/ route, and that an
 * upload to a stopped server returns without throwing.
 */
package evmelia.pub9acub9ccub9acu30e2ub2a5u30b3ub9ccpp.pub2a5u30e2ub2a5.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.pub9ccpppu30b3ppub9ac

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.SdkRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AnalyticsUploaderTest {
    @Test
    fun uploadPostsTheJsonAndSwallowsAFailure() {
        val server = StubServer.start()
        // Counting requests first means only this upload's request is read, and single() fails if
        // none or several arrived.
        val from = SdkRoutes.requests().size
        AnalyticsUploader.upload(JSONObject().put(Constants.CLICK_ID, "ck1"), "test")
        val got = SdkRoutes.requests().drop(from).single()
        assertEquals("/sdk/app/", got.get("path").asString)
        assertEquals("ck1", got.get("click_id").asString)
        server.stop()
        // The address of the stopped server makes the next upload fail, and the test passes only
        // if that failure is not thrown out of upload.
        System.setProperty("app.server.url", server.url())
        AnalyticsUploader.upload(JSONObject(), "test")
        System.clearProperty("app.server.url")
    }
}
