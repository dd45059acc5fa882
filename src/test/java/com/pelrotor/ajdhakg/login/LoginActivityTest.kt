/*
 * Checks the SMS login screen against the stub server, starting each test logged out with an empty
 * token. NetworkRoutes.smsCode reads back the code the server issued for a phone, or null when
 * none was requested, so the test can type the right code or a wrong one. Login needs the
 * agreement box ticked, a valid phone and the issued code; success stores the phone and the token
 * and finishes with result code 200.
 */
package com.pelrotor.ajdhakg.login

import android.widget.EditText
import app.util.common.KeyValueStore
import app.util.common.isLoggedIn
import com.app.progress.ui.WithStubServer
import com.app.progress.ui.tap
import com.app.progress.ui.text
import com.app.progress.ui.toast
import com.app.progress.ui.waitFor
import com.lq.handset.jijia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.NetworkRoutes

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : WithStubServer() {
    private lateinit var a: LoginActivity

    @Before
    fun open() {
        KeyValueStore.put("is_login", false)
        KeyValueStore.put("login_token", "")
        a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun type(phone: String, code: String) {
        a.findViewById<EditText>(R.id.ssryoe_jkacp).setText(phone)
        a.findViewById<EditText>(R.id.stll_jrfi).setText(code)
    }

    /** Taps [id] again past its 2 s click throttle. */
    private fun again(id: Int) {
        Thread.sleep(2100)
        a.tap(id)
    }

    @Test
    fun smsCodeLogsInAndAWrongCodeIsRefused() {
        val phone = "13812345678"
        type(phone, "")
        // Requesting a code is expected to toast success and turn the same button into a resend
        // countdown, showing 59 s right after the tap.
        a.tap(R.id.ymdem)
        waitFor { toast() == "短信发送成功" }
        assertEquals("重新获取（59s）", a.text(R.id.ymdem))
        val code = NetworkRoutes.smsCode(phone)

        // Ticks the agreement box, without which the login tap is refused.
        a.tap(R.id.aqntfcv_fzle)
        // Picks a code that differs from the issued one, whatever that code is.
        type(phone, if (code == "0000") "1111" else "0000")
        a.tap(R.id.vyzfc)
        // A wrong code is expected to toast an error and leave the user logged out.
        waitFor { toast() == "验证码错误" }
        assertFalse(isLoggedIn())

        type(phone, code)
        // The login button was tapped moments ago, so this tap must wait out the throttle.
        again(R.id.vyzfc)
        waitFor { a.isFinishing }
        assertTrue(isLoggedIn())
        assertEquals(phone, KeyValueStore.getString("login_phone"))
        assertFalse(KeyValueStore.getString("login_token").isNullOrEmpty())
        assertEquals(200, shadowOf(a).resultCode)
    }

    @Test
    fun refusesWithoutAgreementAndAnInvalidPhone() {
        type("00000000000", "1234")
        a.tap(R.id.vyzfc)
        // Without the agreement ticked, the refusal comes before any phone check.
        assertEquals("登录需要同意用户协议", toast())
        a.tap(R.id.aqntfcv_fzle)
        // With the agreement ticked, the same input now fails on the phone number.
        again(R.id.vyzfc)
        assertEquals("请输入正确的手机号码", toast())
        a.tap(R.id.ymdem)
        assertEquals("请输入正确的手机号码", toast())
        // No code was issued, so the invalid phone never reached the server.
        assertNull(NetworkRoutes.smsCode("00000000000"))
        assertFalse(a.isFinishing)
    }
}
