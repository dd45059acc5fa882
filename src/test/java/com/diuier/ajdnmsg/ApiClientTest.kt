package com.diuier.ajdnmsg

import com.bdkjske.akdleg.ConfigListRequest
import com.google.gson.Gson
import com.model.bean.VersionInfo
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun agreementListPointsAtServedPages() = runBlocking {
        val response = ApiClient(1).createAgreementService().getConfig()
        assertEquals(200, response.code)
        assertEquals(listOf(1, 2, 7, 8), response.data!!.map { it.protocolType })
        val page = OkHttpClient().newCall(Request.Builder().url(response.data!![0].protocolUrl!!).build()).execute()
        assertEquals(200, page.code)
        assertTrue(page.body!!.string().contains("protocolType 1"))
    }

    @Test
    fun versionInfoComesFromConfigValue() = runBlocking {
        val request = ConfigListRequest().apply { appSource = "jjwnykq"; configKey = "version_message_info" }
        val response = ApiClient(1).getService().configInfoList(request)
        assertEquals(1, response.data!!.status)
        val info = Gson().fromJson(response.data!!.configValue, VersionInfo::class.java)
        assertEquals("9.9.9", info.versionId)
        assertTrue(info.downloadUrl!!.startsWith(server.url()))

        val unknown = ApiClient(1).getService().configInfoList(ConfigListRequest().apply { configKey = "nope" })
        assertNotEquals(200, unknown.code)
    }

    @Test
    fun guestTokenIsKeptPerDevice() = runBlocking {
        val service = ApiClient(1).getApiService()
        val params = mutableMapOf<String, Any>("appSource" to "jjwnykq")
        val first = service.touristsRegisterOrGetInfo(params, "device-a").data!!.token
        assertEquals(first, service.touristsRegisterOrGetInfo(params, "device-a").data!!.token)
        assertNotEquals(first, service.touristsRegisterOrGetInfo(params, "device-b").data!!.token)
    }
}
