/*
 * Creates a HomeViewModel for Koin and passes it the HomeRepository singleton registered by
 * RepositoryModuleDefinition.
 */
package com.brilano.xiaoxlh.base

import com.brilano.module.repository.HomeRepository
import com.brilano.module.viewmodel.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : Function2<Scope, DefinitionParameters, HomeViewModel> {
    /**
     * Every HomeViewModel built here receives the same repository object within one Koin
     * container.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : HomeViewModel = HomeViewModel(
            scope.get<HomeRepository>()
    )
}
