package com.brilano.xiaoxlh.base

import com.brilano.shop.repository.ShopSearchRepository
import com.brilano.shop.service.ShopService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopSearchRepositoryFactory : Function2<Scope, DefinitionParameters, ShopSearchRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ShopSearchRepository = ShopSearchRepository(
            scope.get<ShopService>()
    )
}
