/*
 * Supplies the Koin definition for ShopSortViewModel. Each call builds one view model around the
 * ShopSortRepository taken from the calling scope, and the definition parameters are ignored.
 */
package com.brilano.xiaoxlh.base

import com.brilano.shop.repository.ShopSortRepository
import com.brilano.shop.viewmodel.ShopSortViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * viewModelModule passes this object as the definition, so Koin calls invoke whenever it needs a
 * new view model.
 */
internal object ShopSortViewModelFactory : Function2<Scope, DefinitionParameters, ShopSortViewModel> {
    /**
     * Every ShopSortViewModel shares the one ShopSortRepository single.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) : ShopSortViewModel = ShopSortViewModel(
            scope.get<ShopSortRepository>()
    )
}
