/*
 * Creates an OrderViewModel for Koin and supplies the OrderRepository singleton registered by
 * RepositoryModuleDefinition.
 */
package com.brilano.xiaoxlh.base

import com.brilano.order.repository.OrderRepository
import com.brilano.order.viewmodel.OrderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderViewModelFactory : Function2<Scope, DefinitionParameters, OrderViewModel> {
    /**
     * Each invoke makes a fresh view model, but the OrderRepository behind it stays shared.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : OrderViewModel = OrderViewModel(
            scope.get<OrderRepository>()
    )
}
