/*
 * Checks that AgreementWebActivity turns an agreement key into a page URL from the stub server's
 * list, stores that URL under the key and keeps the title it was given in the Intent; with type 2
 * it loads the url extra as given.
 */
package com.pelrotor.ajdhakg.wasrf

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import app.util.common.KeyValueStore
import com.app.progress.ui.WithStubServer
import com.app.progress.ui.waitFor
import com.lq.handset.jijia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementWebActivityTest : WithStubServer() {

    private fun open(url: String, title: String, type: Int): AgreementWebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AgreementWebActivity::class.java)
            .putExtra("url", url).putExtra("title", title).putExtra("type", type)
        return Robolectric.buildActivity(AgreementWebActivity::class.java, intent).setup().get()
    }

    private fun AgreementWebActivity.loaded() = shadowOf(findViewById<WebView>(R.id.jbeaz_tdev)).lastLoadedUrl

    @Test
    fun loadsTheAgreementOfItsKeyFromTheBackendList() {
        // Clearing the stored URL makes the first open look the key up on the server.
        KeyValueStore.put("user_agreement", null)
        val a = open("user_agreement", "用户协议", 0)
        // Loading waits on that lookup, so the test polls until a URL has been loaded.
        waitFor { a.loaded() != null }
        assertEquals(server.url() + "/agreement/2.html", a.loaded())
        assertEquals(a.loaded(), KeyValueStore.getString("user_agreement"))
        val web = a.findViewById<WebView>(R.id.jbeaz_tdev)
        // A title reported by the page does not replace the one passed in the Intent.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "protocolType 2")
        assertEquals("用户协议", a.findViewById<TextView>(R.id.ynpj).text.toString())

        // With the URL now stored, type 1 loads the same page; type 2 loads its extra unchanged.
        assertEquals(server.url() + "/agreement/2.html", open("user_agreement", "用户协议", 1).loaded())
        assertEquals("https://beian.miit.gov.cn/", open("https://beian.miit.gov.cn/", "备案", 2).loaded())
    }
}
