/*
 * Wraps four server calls (SMS code request, status update, feedback and login) as public suspend
 * functions that each pass a private request function to safeCall. Each request function builds a
 * new ApiClient(1) service and makes one call. A response code of 200 becomes ApiResult.Success
 * with the response data, and any other code becomes ApiResult.Error wrapping an IOException from
 * the response message. The class keeps no state, so the calls need no particular order.
 */
package com.garrovio.akdjaksg.dadkjesk

import com.bdkjske.akdleg.JdBean
import com.bdkjske.akdleg.LoginData
import com.bdkjske.akdleg.StatuBody
import com.bdkjske.akdleg.StatuResult
import com.bdkjske.akdleg.basdesg.ApiResult
import com.diuier.ajdnmsg.ApiClient
import com.uuiwer.dnmsgr.safeCall
import java.io.IOException

class AuthRepository {

    suspend fun getSMS(headers: Map<String, Any>, phone: String, from: String): ApiResult<Any> = safeCall { requestSMS(headers, phone, from) }

    private suspend fun requestSMS(headers: Map<String, Any>, phone: String, from: String): ApiResult<Any> {
        // toMutableMap copies the caller's headers, so the service receives its own mutable map.
        val response = ApiClient(1).apiService().sendAuthSms(headers.toMutableMap(), phone, from)
        return if (response.code == 200) {
            // Null data is replaced by an empty string, so a 200 reply without data still counts
            // as success.
            ApiResult.Success(response.data ?: "")
        } else {
            ApiResult.Error(IOException(response.message.toString()))
        }
    }

    suspend fun getUpdateStatu(body: StatuBody): ApiResult<StatuResult> = safeCall { updateStatu(body) }
    suspend fun feedback(beanJD: JdBean): ApiResult<String> = safeCall { requestFeedback(beanJD) }

    suspend fun login(map: Map<String, Any>, phone: String, code: String): ApiResult<LoginData> = safeCall { requestLogin(map, phone, code) }

    private suspend fun requestLogin(map: Map<String, Any>, phone: String, code: String): ApiResult<LoginData> {
        // Unlike sendAuthSms, phone and code come first and the map last.
        val response = ApiClient(1).apiService().login(phone, code, map.toMutableMap())
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException(response.message.toString()))
        }
    }

    private suspend fun requestFeedback(beanJD: JdBean): ApiResult<String> {
        val response = ApiClient(1).apiService().addFeedback(beanJD)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            // The server message is appended to a fixed prefix here instead of being used alone.
            ApiResult.Error(IOException("Failed to get feedback" + response.message))
        }
    }

    private suspend fun updateStatu(body: StatuBody): ApiResult<StatuResult> {
        val response = ApiClient(1).apiService().updateStatus(body)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException(response.message.toString()))
        }
    }
}
