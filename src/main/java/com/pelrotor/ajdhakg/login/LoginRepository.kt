package com.pelrotor.ajdhakg.login

import com.data.model.LoginData
import com.data.model.result.ApiResult
import com.garrovio.akdjaksg.dadkjesk.AuthRepository

class LoginRepository (private val loginRemoteDataSource: AuthRepository) {
    /**
     * Returns the data source's result unchanged, so callers handle every ApiResult case.
     */
    suspend fun login(map: MutableMap<String, Any>, phone: String, code: String): ApiResult<LoginData> {
        val result = loginRemoteDataSource.login(map, phone, code)
        if (result is ApiResult.Success) {
        }
        return result
    }
    suspend fun getSMS(headers: MutableMap<String, Any>, phone: String, from: String): ApiResult<Any> {
        val result = loginRemoteDataSource.getSMS(headers, phone, from)
        if (result is ApiResult.Success) {
        }
        return result
    }
}
