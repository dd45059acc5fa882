package com.bdkjske.akdleg.basdesg

/**
 * Result of a repository call: the answer's data, or the failure.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
}
