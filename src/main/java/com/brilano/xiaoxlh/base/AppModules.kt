/*
 * Sets up the app's Koin graph. dataSourceModule builds one OkHttp-backed Retrofit instance and
 * one service proxy per feature on top of it. The repositories and view models take those services
 * and repositories from the same container. Fragments, the splash dialog and the settings adapter
 * are factories, so each lookup builds a new object. Koin resolves definitions lazily, so every
 * module must be loaded before the first lookup. The base_url property must also be set by then.
 */
package com.brilano.xiaoxlh.base

import com.brilano.login.service.LoginService
import com.brilano.mine.adapter.SystemSettingAdapter
import com.brilano.mine.fragment.MineFragment
import com.brilano.mine.service.MineService
import com.brilano.module.fragment.HomeFragment
import com.brilano.module.service.HomeService
import com.brilano.order.fragment.OrderListFragment
import com.brilano.order.service.OrderService
import com.brilano.pay.service.PayService
import com.brilano.provider.UserProvider
import com.brilano.shop.fragment.ShopSortFragment
import com.brilano.shop.service.ShopService
import com.brilano.xiaoxlh.dialog.SplashProtocolDialog
import com.brilano.xiaoxlh.service.MainService
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit client on the base_url property of assets/koin.properties; the saved user's token
 * goes with every request.
 */
val dataSourceModule = module {
    // Built on first lookup and then kept, so every service below shares this client and its
    // interceptor.
    single {
        // The token is read inside the interceptor on each request, not when the client is built.
        // A login or logout therefore applies to the next call without rebuilding Retrofit.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = UserProvider.instance.token
            val request = chain.request().newBuilder()
            // A null or empty token sends the request without the header rather than with an empty
            // value.
            if (!token.isNullOrEmpty()) request.header("Authorization", token)
            chain.proceed(request.build())
        }.build()
        // getProperty fails if base_url was not loaded into Koin before this single is first
        // resolved.
        Retrofit.Builder()
            .baseUrl(getProperty("base_url"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    // Each create call yields a proxy interface. Being single, each service is made once and
    // reused by every repository that asks for it.
    single { get<Retrofit>().create(MainService::class.java) }
    single { get<Retrofit>().create(LoginService::class.java) }
    single { get<Retrofit>().create(MineService::class.java) }
    single { get<Retrofit>().create(HomeService::class.java) }
    single { get<Retrofit>().create(ShopService::class.java) }
    single { get<Retrofit>().create(OrderService::class.java) }
    single { get<Retrofit>().create(PayService::class.java) }
}

val repositoryModule = module(moduleDeclaration = RepositoryModuleDefinition)

/**
 * Each entry hands Koin a factory object whose invoke builds the view model from instances in the
 * same scope.
 */
val viewModelModule = module {
    viewModel(definition = MainViewModelFactory)
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = MineViewModelFactory)
    viewModel(definition = HomeViewModelFactory)
    viewModel(definition = ShopDetailViewModelFactory)
    viewModel(definition = ShopSortViewModelFactory)
    viewModel(definition = OrderViewModelFactory)
    viewModel(definition = ConfigOrderViewModelFactory)
    viewModel(definition = AddressViewModelFactory)
    viewModel(definition = ChatViewModelFactory)
}

/** The main screen's pages, in tab order, and an order tab for its position. */
val fragmentModule = module {
    factory { HomeFragment() }
    factory { ShopSortFragment() }
    factory { MineFragment() }
    // The position must be supplied as a definition parameter at lookup time. A lookup without it
    // cannot build the fragment.
    factory { (position: Int) -> OrderListFragment(position) }
}

val dialogModule = module {
    factory { SplashProtocolDialog() }
}

/** Adapters built with their context and list type. */
val adapterModule = module {
    // Both parameters are read by position, so callers must pass the context first and the list
    // type second.
    factory { (context: android.content.Context, type: Any) -> SystemSettingAdapter(context, type) }
}
