package com.brilano.xiaoxlh.base

import com.brilano.order.repository.OrderRepository
import com.brilano.order.service.OrderService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderRepositoryFactory : Function2<Scope, DefinitionParameters, OrderRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : OrderRepository = OrderRepository(
            scope.get<OrderService>()
    )
}
