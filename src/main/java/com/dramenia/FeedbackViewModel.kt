package com.dramenia

import androidx.lifecycle.MutableLiveData
import com.app.viewmodel.base.BaseViewModel
import com.data.repository.FeedbackRepo
import com.model.bean.JdBean
import com.model.bean.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackViewModel(
    private val JDFeedbackRepository: FeedbackRepo
) : BaseViewModel() {
    val feedback = MutableLiveData<String>()
    fun getFeedback(beanJD: JdBean): Job = launch {
        // The repository runs on IO; setting value afterwards resumes on launch's dispatcher.
        val result = withContext(Dispatchers.IO) {
            JDFeedbackRepository.feedback(beanJD)
        }
        // Non-success results are dropped, so observers keep the last successful feedback.
        if (result is ApiResult.Success) {
            feedback.value = result.data
        }
    }
}
