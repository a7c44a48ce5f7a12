/*
 * Creates a ConfigOrderViewModel for Koin and injects the ConfigOrderRepository singleton
 * registered in RepositoryModuleDefinition.
 */
package com.brilano.xiaoxlh.base

import com.brilano.order.repository.ConfigOrderRepository
import com.brilano.order.viewmodel.ConfigOrderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigOrderViewModelFactory : Function2<Scope, DefinitionParameters, ConfigOrderViewModel> {
    /**
     * The only input is the repository resolved from scope by type, so the result depends on that
     * definition being loaded.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ConfigOrderViewModel =
            ConfigOrderViewModel(
            scope.get<ConfigOrderRepository>()
    )
}
