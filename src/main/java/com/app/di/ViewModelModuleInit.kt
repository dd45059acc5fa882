/*
 * Registers the feedback and SMS login view models in a Koin module as factory definitions, each
 * built by its matching factory object and then flagged as a view model.
 */
package com.app.di

import com.dramenia.FeedbackViewModel
import com.pelrotor.ajdhakg.login.SmsLoginViewModel
import kotlin.Unit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.setIsViewModel

// 使用koin Module进行依赖项的管理
object ViewModelModuleInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        val feedbackDefinition = BeanDefinition<FeedbackViewModel>(
            null,
            null, FeedbackViewModel::class
        )
        feedbackDefinition.definition = FeedbackViewModelFactory
        // The factory kind gives a fresh instance per request instead of one shared instance.
        feedbackDefinition.kind = Kind.Factory
        // Not created at start, and may not override an existing binding.
        module.declareDefinition(feedbackDefinition, Options(false, false))
        feedbackDefinition.setIsViewModel()
        val smsLoginDefinition = BeanDefinition<SmsLoginViewModel>(
            null,
            null, SmsLoginViewModel::class
        )
        smsLoginDefinition.definition = SmsLoginViewModelFactory
        smsLoginDefinition.kind = Kind.Factory
        module.declareDefinition(smsLoginDefinition, Options(false, false))
        smsLoginDefinition.setIsViewModel()
    }
}
