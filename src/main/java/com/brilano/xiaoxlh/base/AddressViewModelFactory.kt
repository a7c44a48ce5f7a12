/*
 * Builds an AddressViewModel for Koin and hands it the AddressRepository singleton that
 * RepositoryModuleDefinition registers.
 */
package com.brilano.xiaoxlh.base

import com.brilano.order.repository.AddressRepository
import com.brilano.order.viewmodel.AddressViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddressViewModelFactory : Function2<Scope, DefinitionParameters, AddressViewModel> {
    /**
     * The repository is looked up by type with no qualifier, and the lookup fails if no
     * AddressRepository definition is loaded.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : AddressViewModel = AddressViewModel(
            scope.get<AddressRepository>()
    )
}
