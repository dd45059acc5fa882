/*
 * Builds a FeedbackViewModel for Koin from the scope's FeedbackRepo, ignoring the definition
 * parameters.
 */
package com.app.di

import com.dramenia.FeedbackViewModel
import com.data.repository.FeedbackRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeedbackViewModelFactory : (Scope, DefinitionParameters) -> FeedbackViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackViewModel {
        // Null qualifier and null parameters resolve the default, unnamed FeedbackRepo binding.
        return FeedbackViewModel(
            scope.get(FeedbackRepo::class, null, null)
        )
    }
}
