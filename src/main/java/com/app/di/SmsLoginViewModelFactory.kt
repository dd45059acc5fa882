/*
 * Builds an SmsLoginViewModel for Koin from the scope's LoginRepository, ignoring the definition
 * parameters.
 */
package com.app.di

import com.pelrotor.ajdhakg.login.SmsLoginViewModel
import com.pelrotor.ajdhakg.login.LoginRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SmsLoginViewModelFactory : (Scope, DefinitionParameters) -> SmsLoginViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SmsLoginViewModel {
        // Null qualifier and null parameters resolve the default, unnamed LoginRepository binding.
        return SmsLoginViewModel(
            scope.get(LoginRepository::class, null, null)
        )
    }
}
