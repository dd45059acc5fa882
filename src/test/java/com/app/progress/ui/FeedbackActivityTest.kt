/*
 * Submits feedback from FeedbackActivity to the stub server. Bad input must send nothing, while a
 * good form is sent, recorded by NetworkRoutes and closes the page.
 */
package com.app.progress.ui

import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import com.lq.handset.jijia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.NetworkRoutes

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest : WithStubServer() {
    /**
     * Built when JUnit constructs the test instance, which happens before startServer runs.
     */
    private val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    private fun fill(content: String, phone: String) {
        a.findViewById<EditText>(R.id.yrgiff).setText(content)
        a.findViewById<EditText>(R.id.ssryoe_jkacp).setText(phone)
    }

    @Test
    fun submitsFeedbackAndRefusesABadPhoneOrEmptyContent() {
        // Counting the recorded requests first lets the refused submits be checked as sending
        // nothing.
        val before = NetworkRoutes.feedback().size
        fill("遥控器无法配对", "12345")
        a.tap(R.id.zdzvphs_njsmaq)
        assertEquals("请输入正确的手机号码", toast())
        fill("   ", "13812345678")
        a.tap(R.id.zdzvphs_njsmaq)
        assertEquals("反馈内容或者联系人不能为空", toast())
        assertEquals(before, NetworkRoutes.feedback().size)
        assertFalse(a.isFinishing)

        fill("遥控器无法配对", "13812345678")
        a.tap(R.id.ijvens)
        a.tap(R.id.zdzvphs_njsmaq)
        // The answer arrives on another thread, so the looper runs until the activity finishes.
        waitFor { a.isFinishing }
        val sent = NetworkRoutes.feedback().last()
        assertEquals("遥控器无法配对", sent.get("content").asString)
        // With R.id.ijvens tapped before submitting, the request carries feedbackType 3.
        assertEquals(3, sent.get("feedbackType").asInt)
        assertEquals(before + 1, NetworkRoutes.feedback().size)
        assertEquals("反馈成功", toast())
    }

    @Test
    fun contactDialogCopiesTheNumber() {
        a.tap(R.id.shrxpx_lgsiy)
        val dialog = ShadowDialog.getLatestDialog()
        // R.id.qxhs copies the shown number to the clipboard, and R.id.syiezp closes the dialog.
        dialog.findViewById<android.view.View>(R.id.qxhs).performClick()
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", toast())
        dialog.findViewById<android.view.View>(R.id.syiezp).performClick()
        assertTrue(!dialog.isShowing)
    }
}
