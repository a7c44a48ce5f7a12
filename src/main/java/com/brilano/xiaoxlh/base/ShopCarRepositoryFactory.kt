package com.brilano.xiaoxlh.base

import com.brilano.shop.repository.ShopCarRepository
import com.brilano.shop.service.ShopService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopCarRepositoryFactory : Function2<Scope, DefinitionParameters, ShopCarRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ShopCarRepository = ShopCarRepository(
            scope.get<ShopService>()
    )
}
