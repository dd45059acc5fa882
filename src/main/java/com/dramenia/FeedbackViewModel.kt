/*
 * Sends a feedback bean to the repository on the IO dispatcher and publishes the returned string
 * through a LiveData for observers.
 */
package com.dramenia

import androidx.lifecycle.MutableLiveData
import com.dramenia.core.base.BaseViewModel
import com.data.repository.FeedbackRepo
import com.bdkjske.akdleg.JdBean
import com.bdkjske.akdleg.basdesg.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackViewModel(
    private val JDFeedbackRepository: FeedbackRepo
) : BaseViewModel() {
    val feedback = MutableLiveData<String>()
    fun submitFeedback(beanJD: JdBean): Job = launch {
        val result = withContext(Dispatchers.IO) {
            JDFeedbackRepository.feedback(beanJD)
        }
        // Results other than ApiResult.Success are dropped, so feedback keeps its previous value
        // and observers are not notified.
        if (result is ApiResult.Success) {
            feedback.value = result.data
        }
    }
}
