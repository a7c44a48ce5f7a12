package com.brilano.xiaoxlh.base

import com.brilano.mine.repository.MineRepository
import com.brilano.mine.service.MineService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MineRepositoryFactory : Function2<Scope, DefinitionParameters, MineRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : MineRepository = MineRepository(
            scope.get<MineService>()
    )
}
