package com.uuiwer.dnmsgr

import com.bdkjske.akdleg.basdesg.ApiResult

/**
 * Runs [call]; a thrown exception (network, parse) becomes ApiResult.Error.
 */
suspend fun <T> safeCall(call: suspend () -> ApiResult<T>): ApiResult<T> {
    return try {
        call()
    } catch (e: Exception) {
        ApiResult.Error(e)
    }
}
