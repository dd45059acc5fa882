package app.net.util

import com.bdkjske.akdleg.ConfigInfo
import com.bdkjske.akdleg.ConfigItem
import com.bdkjske.akdleg.ConfigListRequest
import com.bdkjske.akdleg.JdBean
import com.bdkjske.akdleg.LoginData
import com.diuier.ajdnmsg.ApiResponse

import u30e2ub2a5ub9ccu30b3ub9ccub9ccub2a5ub9ccu30e2u30b3.pu30e2ub9acpu30e2.pub9acub9ccub9acu30e2ub2a5u30b3ub9ccpp_2
import u30e2ub2a5ub9ccu30b3ub9ccub9ccub2a5ub9ccu30e2u30b3.pu30e2ub9acpu30e2.u30e2ub9ccu30e2u30b3ub2a5ub2a5u30e2p_2
import u30e2ub2a5ub9ccu30b3ub9ccub9ccub2a5ub9ccu30e2u30b3.pu30e2ub9acpu30e2.ub9acpub9ccub2a5_2
import u30e2ub2a5ub9ccu30b3ub9ccub9ccub2a5ub9ccu30e2u30b3.pu30e2ub9acpu30e2.ub9ccub2a5ub2a5ub9acu30e2ub9ccu30b3ub9ac_2

/**
 * @Description:api接口
 */
interface ApiService {
    /**
     * phoneNumber and code are passed as separate named values, while params carries any further
     * fields the caller adds.
     */
    @u30e2ub9ccu30e2u30b3ub2a5ub2a5u30e2p_2("ntyyap/agmbrv/user/phoneLoginAccount.json")
    suspend fun login(
        @ub9ccub2a5ub2a5ub9acu30e2ub9ccu30b3ub9ac_2("phoneNumber") phoneNumber: String,
        @ub9ccub2a5ub2a5ub9acu30e2ub9ccu30b3ub9ac_2("code") code: String,
        @ub9acpub9ccub2a5_2 params: MutableMap<String, Any>
    ): ApiResponse<LoginData>

    /**
     * Unlike configInfoList, this call takes no parameters and returns a list of ConfigItem rather
     * than a single object.
     */
    @u30e2ub9ccu30e2u30b3ub2a5ub2a5u30e2p_2("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getConfig(): ApiResponse<List<ConfigItem>>


    /**
     * reqimei is also a key filled in by getCommonParams in BaseApiClient; here the caller
     * supplies it explicitly as sourceId.
     */
    @u30e2ub9ccu30e2u30b3ub2a5ub2a5u30e2p_2("ntyyap/agmbrv/user/touristsRegisterOrGetInfo.json")
    suspend fun touristsRegisterOrGetInfo(
        @u30e2ub2a5ub9ccu30b3ub9ccub9ccub2a5ub9ccu30e2u30b3.pu30e2ub9acpu30e2.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p_2 params: MutableMap<String, Any>,
        @pub9acub9ccub9acu30e2ub2a5u30b3ub9ccpp_2("reqimei") sourceId: String,
    ): ApiResponse<LoginData>

    /**
     * 意见反馈
     * /feedback/add.json
     */

    @u30e2ub9ccu30e2u30b3ub2a5ub2a5u30e2p_2("ntyyap/agmbrv/feedback/add.json")
    suspend fun addFeedback(
        @u30e2ub2a5ub9ccu30b3ub9ccub9ccub2a5ub9ccu30e2u30b3.pu30e2ub9acpu30e2.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p_2 bean: JdBean
    ): ApiResponse<String>


    /**
     * 短信验证码
     */
    @u30e2ub9ccu30e2u30b3ub2a5ub2a5u30e2p_2("ntyyap/agmbrv/user/sendAuthSms.json")
    suspend fun sendAuthSms(
        @ub9acpub9ccub2a5_2 param: MutableMap<String, Any>,
        @ub9ccub2a5ub2a5ub9acu30e2ub9ccu30b3ub9ac_2("phoneNumber") phoneNumber: String,
        @ub9ccub2a5ub2a5ub9acu30e2ub9ccu30b3ub9ac_2("from") from: String
    ): ApiResponse<Any>

    /**
     * The fully qualified return type is the same ConfigInfo imported at the top of this file.
     */
    @u30e2ub9ccu30e2u30b3ub2a5ub2a5u30e2p_2("ntyyap/agmbrv/configInfo/list.json")
    suspend fun configInfoList(
        @u30e2ub2a5ub9ccu30b3ub9ccub9ccub2a5ub9ccu30e2u30b3.pu30e2ub9acpu30e2.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p_2 bean:ConfigListRequest
    ): ApiResponse<com.bdkjske.akdleg.ConfigInfo>
}
