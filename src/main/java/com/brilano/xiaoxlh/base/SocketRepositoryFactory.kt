/*
 * Supplies the Koin definition for SocketRepository. The repository takes no dependencies, and the
 * definition parameters are ignored.
 */
package com.brilano.xiaoxlh.base

import com.brilano.chat.repository.SocketRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new object. Whether lookups share one depends on how this definition is
 * registered.
 */
internal object SocketRepositoryFactory : Function2<Scope, DefinitionParameters, SocketRepository> {
    /**
     * The chat connection needs no service of dataSourceModule.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : SocketRepository = SocketRepository()
}
