package com.brilano.xiaoxlh.base

import com.brilano.pay.repository.PayRepository
import com.brilano.pay.service.PayService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PayRepositoryFactory : Function2<Scope, DefinitionParameters, PayRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : PayRepository = PayRepository(
            scope.get<PayService>()
    )
}
