package com.garrovio.akdjaksg.dadkjesk

import app.util.common.KeyValueStore
import com.bdkjske.akdleg.JdBean
import com.bdkjske.akdleg.StatuBody
import com.bdkjske.akdleg.basdesg.ApiResult
import com.data.repository.FeedbackRepo
import com.pelrotor.ajdhakg.login.LoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.NetworkRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    private lateinit var server: StubServer
    private val auth = AuthRepository()

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun smsLoginNeedsTheIssuedCode() = runBlocking {
        val repo = LoginRepository(auth)
        val phone = "13812345678"
        val headers = mapOf<String, Any>("reqAppSource" to "jjwnykq", "deviceId" to "dev-1")
        val sms = repo.getSMS(headers, phone, "login")
        assertTrue(sms.toString(), sms is ApiResult.Success)
        val code = NetworkRoutes.smsCode(phone)!!

        val wrong = repo.login(headers, phone, if (code == "0000") "1111" else "0000")
        assertEquals("验证码错误", (wrong as ApiResult.Error).exception.message)

        val right = repo.login(headers, phone, code)
        val token = (right as ApiResult.Success).data!!.token
        assertTrue(token.isNotEmpty())
        // the code is used up
        assertTrue(repo.login(headers, phone, code) is ApiResult.Error)

        // the status call carries the stored token in the common params
        KeyValueStore.put("login_token", "")
        assertTrue(auth.getUpdateStatu(StatuBody(status = 2)) is ApiResult.Error)
        KeyValueStore.put("login_token", token)
        assertEquals(2, (auth.getUpdateStatu(StatuBody(status = 2)) as ApiResult.Success).data!!.status)
    }

    @Test
    fun emptyFeedbackIsRefused() = runBlocking {
        val repo = FeedbackRepo(auth)
        val empty = repo.feedback(JdBean().apply { content = "" })
        assertTrue((empty as ApiResult.Error).exception.message!!.startsWith("Failed to get feedback"))

        val sent = repo.feedback(JdBean().apply { content = "遥控器很好用"; contactInformation = "13812345678"; feedbackType = 2 })
        assertTrue(sent is ApiResult.Success)
        val stored = NetworkRoutes.feedback().last()
        assertEquals("遥控器很好用", stored.get("content").asString)
        assertEquals(2, stored.get("feedbackType").asInt)
    }
}
