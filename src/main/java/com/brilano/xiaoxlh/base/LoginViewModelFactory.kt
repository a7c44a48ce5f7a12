/*
 * Builds a LoginViewModel for Koin and injects the LoginRepository singleton that
 * RepositoryModuleDefinition registers.
 */
package com.brilano.xiaoxlh.base

import com.brilano.login.repository.LoginRepository
import com.brilano.login.viewmodel.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : Function2<Scope, DefinitionParameters, LoginViewModel> {
    /**
     * The lookup happens on each invoke, and Koin reports an error if LoginRepository has no
     * definition.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : LoginViewModel = LoginViewModel(
            scope.get<LoginRepository>()
    )
}
