/*
 * Checks the Koin graph the test app starts. Each repository class must resolve to the same
 * instance on two lookups. Each view model class must resolve to an object of exactly that class.
 * Any definition missing from the loaded modules makes the lookup throw and the test fail.
 */
package com.brilano.calls

import com.brilano.chat.repository.SocketRepository
import com.brilano.chat.viewmodel.ChatViewModel
import com.brilano.host.AppTest
import com.brilano.login.repository.LoginRepository
import com.brilano.login.viewmodel.LoginViewModel
import com.brilano.mine.repository.MineRepository
import com.brilano.mine.viewmodel.MineViewModel
import com.brilano.module.repository.HomeRepository
import com.brilano.module.viewmodel.HomeViewModel
import com.brilano.order.repository.AddressRepository
import com.brilano.order.repository.ConfigOrderRepository
import com.brilano.order.repository.OrderRepository
import com.brilano.order.viewmodel.AddressViewModel
import com.brilano.order.viewmodel.ConfigOrderViewModel
import com.brilano.order.viewmodel.OrderViewModel
import com.brilano.pay.repository.PayRepository
import com.brilano.shop.repository.ShopCarRepository
import com.brilano.shop.repository.ShopDetailRepository
import com.brilano.shop.repository.ShopSearchRepository
import com.brilano.shop.repository.ShopSortRepository
import com.brilano.shop.viewmodel.ShopDetailViewModel
import com.brilano.shop.viewmodel.ShopSortViewModel
import com.brilano.xiaoxlh.repository.MainRepository
import com.brilano.xiaoxlh.viewmodel.MainViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import kotlin.reflect.KClass
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class KoinTest : AppTest() {
    @Test
    fun everyRegisteredRepositoryAndViewModelIsGiven() {
        // Two lookups per class must return the same object, so each repository is held as one
        // shared instance. The cast to KClass<Any> lets one generic get serve every class and is
        // unchecked, hence the suppression.
        listOf(
            MainRepository::class, LoginRepository::class, MineRepository::class, HomeRepository::class,
            ShopDetailRepository::class, ShopCarRepository::class, OrderRepository::class, PayRepository::class,
            ConfigOrderRepository::class, AddressRepository::class, SocketRepository::class, ShopSortRepository::class,
            ShopSearchRepository::class
        ).forEach { assertSame(GlobalContext.get().get<Any>(it as KClass<Any>, null, null), GlobalContext.get().get<Any>(it as KClass<Any>, null, null)) }
        // View models are checked only by exact runtime class, not sameness, since their
        // definitions may build a new object per lookup. assertSame on the Class objects rules out
        // a subclass being returned.
        listOf(
            MainViewModel::class, LoginViewModel::class, MineViewModel::class, HomeViewModel::class, ShopDetailViewModel::class,
            ShopSortViewModel::class, OrderViewModel::class, ConfigOrderViewModel::class, AddressViewModel::class, ChatViewModel::class
        ).forEach { assertSame(it.java, GlobalContext.get().get<Any>(it as KClass<Any>, null, null).javaClass) }
    }
}
