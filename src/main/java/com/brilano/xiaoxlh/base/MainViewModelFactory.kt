/*
 * Creates a MainViewModel for Koin and hands it the MainRepository singleton registered in
 * RepositoryModuleDefinition.
 */
package com.brilano.xiaoxlh.base

import com.brilano.xiaoxlh.repository.MainRepository
import com.brilano.xiaoxlh.viewmodel.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelFactory : Function2<Scope, DefinitionParameters, MainViewModel> {
    /**
     * Each call returns a new view model that shares the same MainRepository with earlier ones.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : MainViewModel = MainViewModel(
            scope.get<MainRepository>()
    )
}
