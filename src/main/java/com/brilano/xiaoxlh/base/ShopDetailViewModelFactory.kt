/*
 * Builds a ShopDetailViewModel for Koin and gives it the ShopDetailRepository singleton that
 * RepositoryModuleDefinition registers.
 */
package com.brilano.xiaoxlh.base

import com.brilano.shop.repository.ShopDetailRepository
import com.brilano.shop.viewmodel.ShopDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopDetailViewModelFactory : Function2<Scope, DefinitionParameters, ShopDetailViewModel> {
    /**
     * The repository comes from scope by type, so the lookup fails if that definition was never
     * added.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ShopDetailViewModel =
            ShopDetailViewModel(
            scope.get<ShopDetailRepository>()
    )
}
