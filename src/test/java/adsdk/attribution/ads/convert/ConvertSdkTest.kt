/*
 * Tests attribution init. A sticky broadcast carries the click id and UAIDDelegate is preset to
 * return a token. init should report both in its JSON, store the uaid, and record where the click
 * id came from. The second test shows that a click payload that is not JSON is not stored.
 */
package adsdk.attribution.ads.convert

import android.content.Intent
import adsdk.attribution.ads.convert.clickid.ClickIdFetcher
import adsdk.attribution.ads.convert.config.UaidHelper
import adsdk.attribution.common.CallbackRegistry
import adsdk.attribution.common.InitListener
import com.bytedance.ad.common.uaid.identity.UAIDDelegate
import com.bytedance.ads.convert.IClickIdReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConvertSdkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun initSavesTheClickIdAndUaidAndHandsOutTheResult() {
        // The broadcast is sent before init, so the receiver gets it as sticky, which the final
        // check on the click source expects.
        app.sendStickyBroadcast(Intent(ClickIdFetcher.ACTION).putExtra(ClickIdFetcher.EXTRA, """{"click_id":"ck-42"}"""))
        UAIDDelegate.INSTANCE.errCode = 0
        UAIDDelegate.INSTANCE.token = "uaid-7"
        CallbackRegistry.clickIdListener = null
        var result: JSONObject? = null
        // Only code 0 sets result, so on any other code result stays null and the first assert
        // fails.
        ConvertSdk().init(app, InitListener { code, json -> if (code == 0) result = json })
        ShadowLooper.idleMainLooper()

        assertEquals("ck-42", result!!.getString("click_id"))
        assertEquals("uaid-7", result!!.getString("uaid"))
        assertTrue(result!!.has("app_unique_id") && result!!.has("app_unique_id_source"))
        assertEquals("uaid-7", ConvertSdk.getUaid(app))
        assertEquals(IClickIdReceiver.ClickIdFrom.StickyBroadcast, UaidHelper.get(app).click.from)
    }

    @Test
    fun aClickIdPayloadThatIsNoJsonSavesNothing() {
        // Calls the receiver directly with a plain string. context is set by hand because init is
        // not run.
        ConvertSdk().apply { context = app }.clickReceiver.onReceive(IClickIdReceiver.ClickIdFrom.StickyBroadcast, "ck-plain")
        assertEquals(null, UaidHelper.get(app).click)
    }
}
