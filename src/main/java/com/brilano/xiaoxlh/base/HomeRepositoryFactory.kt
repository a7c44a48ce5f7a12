package com.brilano.xiaoxlh.base

import com.brilano.module.repository.HomeRepository
import com.brilano.module.service.HomeService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeRepositoryFactory : Function2<Scope, DefinitionParameters, HomeRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : HomeRepository = HomeRepository(
            scope.get<HomeService>()
    )
}
