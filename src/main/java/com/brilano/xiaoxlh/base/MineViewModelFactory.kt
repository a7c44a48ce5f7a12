/*
 * Builds a MineViewModel for Koin and wires in the MineRepository singleton from
 * RepositoryModuleDefinition.
 */
package com.brilano.xiaoxlh.base

import com.brilano.mine.repository.MineRepository
import com.brilano.mine.viewmodel.MineViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MineViewModelFactory : Function2<Scope, DefinitionParameters, MineViewModel> {
    /**
     * The repository is resolved by type alone, so there must be exactly one unqualified
     * MineRepository definition.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : MineViewModel = MineViewModel(
            scope.get<MineRepository>()
    )
}
