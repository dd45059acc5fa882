/*
 * Sends feedback through the injected AuthRepository and returns its ApiResult unchanged, so
 * callers handle success and failure themselves.
 */
package com.data.repository

import com.bdkjske.akdleg.JdBean
import com.bdkjske.akdleg.basdesg.ApiResult
import com.garrovio.akdjaksg.dadkjesk.AuthRepository

class FeedbackRepo(private val feedbackJZRemoteDataSource: AuthRepository) {
    suspend fun feedback(beanJD: JdBean): ApiResult<String> {
       return feedbackJZRemoteDataSource.feedback(beanJD).apply {
            if (this is ApiResult.Success) {

            }
        }
    }

}
