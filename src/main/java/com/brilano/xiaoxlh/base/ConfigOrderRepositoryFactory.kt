package com.brilano.xiaoxlh.base

import com.brilano.order.repository.ConfigOrderRepository
import com.brilano.order.service.OrderService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigOrderRepositoryFactory : Function2<Scope, DefinitionParameters, ConfigOrderRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ConfigOrderRepository = ConfigOrderRepository(
            scope.get<OrderService>()
    )
}
