/*
 * Supplies Koin with a ChatViewModel wired to the shared SocketRepository singleton from
 * RepositoryModuleDefinition.
 */
package com.brilano.xiaoxlh.base

import com.brilano.chat.repository.SocketRepository
import com.brilano.chat.viewmodel.ChatViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatViewModelFactory : Function2<Scope, DefinitionParameters, ChatViewModel> {
    /**
     * Each invoke constructs a new ChatViewModel, but the repository instance is shared between
     * them.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ChatViewModel = ChatViewModel(
            scope.get<SocketRepository>()
    )
}
