package com.brilano.xiaoxlh.base

import com.brilano.login.repository.LoginRepository
import com.brilano.login.service.LoginService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory : Function2<Scope, DefinitionParameters, LoginRepository> {
    /**
     * The service comes from dataSourceModule, so every repository calls through one Retrofit client.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : LoginRepository = LoginRepository(
            scope.get<LoginService>()
    )
}
