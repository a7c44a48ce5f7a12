package com.brilano.xiaoxlh.base

import com.brilano.order.repository.AddressRepository
import com.brilano.order.service.OrderService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddressRepositoryFactory : Function2<Scope, DefinitionParameters, AddressRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : AddressRepository = AddressRepository(
            scope.get<OrderService>()
    )
}
