package com.brilano.xiaoxlh.base

import com.brilano.xiaoxlh.repository.MainRepository
import com.brilano.xiaoxlh.service.MainService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainRepositoryFactory : Function2<Scope, DefinitionParameters, MainRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : MainRepository = MainRepository(
            scope.get<MainService>()
    )
}
