/*
 * Declares the Retrofit endpoints the app calls. Every one is a POST suspend function that returns
 * an ApiResponse wrapper. BaseApiClient.createService turns this interface into a proxy whose Gson
 * converter parses each JSON reply. Paths have no leading slash, so Retrofit resolves them under
 * the base URL's path, which must end with a slash.
 */
package app.net.util

import com.bdkjske.akdleg.ConfigInfo
import com.bdkjske.akdleg.ConfigItem
import com.bdkjske.akdleg.ConfigListRequest
import com.bdkjske.akdleg.JdBean
import com.bdkjske.akdleg.LoginData
import com.bdkjske.akdleg.StatuBody
import com.bdkjske.akdleg.StatuResult
import com.diuier.ajdnmsg.ApiResponse

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * @Description:api接口
 */
interface ApiService {
    /**
     * The phone number and code go into the URL query string even though the method is POST; each
     * HeaderMap entry is sent as a header, with its value turned into a string.
     */
    @POST("ntyyap/agmbrv/user/phoneLoginAccount.json")
    suspend fun login(
        @Query("phoneNumber") phoneNumber: String,
        @Query("code") code: String,
        @HeaderMap params: MutableMap<String, Any>
    ): ApiResponse<LoginData>

    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getConfig(): ApiResponse<List<ConfigItem>>


    /**
     * Gson serializes the params map as the JSON body, while sourceId is sent on its own in the
     * reqimei header.
     */
    @POST("ntyyap/agmbrv/user/touristsRegisterOrGetInfo.json")
    suspend fun touristsRegisterOrGetInfo(
        @retrofit2.http.Body params: MutableMap<String, Any>,
        @Header("reqimei") sourceId: String,
    ): ApiResponse<LoginData>

    /**
     * 意见反馈
     * /feedback/add.json
     */

    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun addFeedback(
        @retrofit2.http.Body bean: JdBean
    ): ApiResponse<String>


    /**
     * 短信验证码
     */
    @POST("ntyyap/agmbrv/user/sendAuthSms.json")
    suspend fun sendAuthSms(
        @HeaderMap param: MutableMap<String, Any>,
        @Query("phoneNumber") phoneNumber: String,
        @Query("from") from: String
    ): ApiResponse<Any>

    /**
     * The request bean is sent as the JSON body, and the reply's data is parsed as a single
     * ConfigInfo rather than a list.
     */
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun configInfoList(
        @retrofit2.http.Body bean:ConfigListRequest
    ): ApiResponse<com.bdkjske.akdleg.ConfigInfo>

    /**
     * 更新账号状态
     */
    @POST("ntyyap/agmbrv/user/updateStatus.json")
    suspend fun updateStatus(
        @retrofit2.http.Body body: StatuBody
    ): ApiResponse<StatuResult>
}
