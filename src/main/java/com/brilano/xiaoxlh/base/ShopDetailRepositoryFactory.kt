package com.brilano.xiaoxlh.base

import com.brilano.shop.repository.ShopDetailRepository
import com.brilano.shop.service.ShopService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopDetailRepositoryFactory : Function2<Scope, DefinitionParameters, ShopDetailRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ShopDetailRepository = ShopDetailRepository(
            scope.get<ShopService>()
    )
}
