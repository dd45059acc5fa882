/*
 * Wraps AuthRepository and passes login and SMS-code requests straight through to it.
 */
package com.pelrotor.ajdhakg.login

import com.bdkjske.akdleg.LoginData
import com.bdkjske.akdleg.basdesg.ApiResult
import com.garrovio.akdjaksg.dadkjesk.AuthRepository

class LoginRepository (private val loginRemoteDataSource: AuthRepository) {
    /**
     * Returns the data source's ApiResult unchanged, whether it is Success or not; getSMS below
     * does the same.
     */
    suspend fun login(map: Map<String, Any>, phone: String, code: String): ApiResult<LoginData> {
        val result = loginRemoteDataSource.login(map, phone, code)
        if (result is ApiResult.Success) {
        }
        return result
    }
    suspend fun getSMS(headers: Map<String, Any>, phone: String, from: String): ApiResult<Any> {
        val result = loginRemoteDataSource.getSMS(headers, phone, from)
        if (result is ApiResult.Success) {
        }
        return result
    }
}
