/*
 * Registers the app's repositories in a Koin module as single definitions, which gives each
 * repository type one shared instance per Koin container. The view model factories in this package
 * fetch these instances by type through scope.get, so every view model of a given kind works
 * against the same repository object.
 */
package com.brilano.xiaoxlh.base

import com.brilano.chat.repository.SocketRepository
import com.brilano.login.repository.LoginRepository
import com.brilano.mine.repository.MineRepository
import com.brilano.module.repository.HomeRepository
import com.brilano.order.repository.AddressRepository
import com.brilano.order.repository.ConfigOrderRepository
import com.brilano.order.repository.OrderRepository
import com.brilano.pay.repository.PayRepository
import com.brilano.shop.repository.ShopCarRepository
import com.brilano.shop.repository.ShopDetailRepository
import com.brilano.shop.repository.ShopSearchRepository
import com.brilano.shop.repository.ShopSortRepository
import com.brilano.xiaoxlh.repository.MainRepository
import org.koin.core.module.Module

internal object RepositoryModuleDefinition : Function1<Module, Unit> {
    /**
     * Adds thirteen single definitions to the given module and returns nothing. The type argument
     * on each call is the key that scope.get later matches.
     */
    override fun invoke(module: Module) {
        // Each definition argument is a factory object. By default Koin runs it when the type is
        // first requested, not when it is registered.
        module.single<MainRepository>(definition = MainRepositoryFactory)
        module.single<LoginRepository>(definition = LoginRepositoryFactory)
        module.single<MineRepository>(definition = MineRepositoryFactory)
        module.single<HomeRepository>(definition = HomeRepositoryFactory)
        module.single<ShopDetailRepository>(definition = ShopDetailRepositoryFactory)
        module.single<ShopCarRepository>(definition = ShopCarRepositoryFactory)
        module.single<OrderRepository>(definition = OrderRepositoryFactory)
        module.single<PayRepository>(definition = PayRepositoryFactory)
        module.single<ConfigOrderRepository>(definition = ConfigOrderRepositoryFactory)
        module.single<AddressRepository>(definition = AddressRepositoryFactory)
        // ChatViewModelFactory resolves this repository, so all chat view models built in one
        // container share one socket repository.
        module.single<SocketRepository>(definition = SocketRepositoryFactory)
        module.single<ShopSortRepository>(definition = ShopSortRepositoryFactory)
        module.single<ShopSearchRepository>(definition = ShopSearchRepositoryFactory)
        
    }
}
