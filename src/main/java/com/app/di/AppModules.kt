package com.app.di

import com.data.repository.FeedbackRepo
import com.garrovio.akdjaksg.dadkjesk.AuthRepository
import com.pelrotor.ajdhakg.login.LoginRepository
import org.koin.core.module.Module
import org.koin.dsl.module

// The repositories as singletons, and the view models that ViewModelModuleInit declares.
fun appModules(): List<Module> = listOf(
    module {
        single { AuthRepository() }
        single { FeedbackRepo(get()) }
        single { LoginRepository(get()) }
    },
    module(moduleDeclaration = ViewModelModuleInit)
)
