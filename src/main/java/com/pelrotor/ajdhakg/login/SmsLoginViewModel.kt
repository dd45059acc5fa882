/*
 * Drives SMS login: each request runs the repository call on the IO dispatcher, then the `when`
 * branches on `ApiResult`. Success data goes into `sms` or `userBean`, and any failure message
 * goes into the shared `userBeanError`, so an observer of `userBeanError` sees failures from both
 * steps.
 */
package com.pelrotor.ajdhakg.login

import androidx.lifecycle.MutableLiveData
import com.bdkjske.akdleg.LoginData
import com.bdkjske.akdleg.basdesg.ApiResult
import com.dramenia.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class SmsLoginViewModel(
    private val repository: LoginRepository
) : BaseViewModel() {

    /**
     * Typed `Any`, so observers must cast the SMS response themselves.
     */
    val sms = MutableLiveData<Any>()
    val userBean = MutableLiveData<LoginData>()
    val userBeanError = MutableLiveData<String>()
    // 获取短信
    fun getSMS(headers: Map<String, Any>, phone: String, from: String): Job = launch {
        val result = withContext(Dispatchers.IO) { repository.getSMS(headers, phone, from) }
        when (result) {
            is ApiResult.Success -> {
                // A null payload is posted as an empty string, so every success still notifies
                // `sms` observers.
                sms.value = result.data ?: ""
            }
            is ApiResult.Error -> {
                userBeanError.value = result.exception.message
            }
        }
    }

    /**
     * 登录
     */
    fun login(map: Map<String, Any>, phone: String, code: String): Job = launch {
        val result = withContext(Dispatchers.IO) {
            repository.login(map, phone, code)
        }
        when (result) {
            is ApiResult.Success -> {
                userBean.value = result.data
            }
            is ApiResult.Error -> {
                // The same LiveData as SMS errors, so the message alone does not say which call
                // failed.
                userBeanError.value = result.exception.message
            }
        }
    }
}
