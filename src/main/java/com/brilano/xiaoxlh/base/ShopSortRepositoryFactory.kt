package com.brilano.xiaoxlh.base

import com.brilano.shop.repository.ShopSortRepository
import com.brilano.shop.service.ShopService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopSortRepositoryFactory : Function2<Scope, DefinitionParameters, ShopSortRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ShopSortRepository = ShopSortRepository(
            scope.get<ShopService>()
    )
}
