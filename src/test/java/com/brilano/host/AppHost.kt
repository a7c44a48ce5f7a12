package com.brilano.host

import android.os.Looper
import backend.ShopBackend
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alipay.sdk.app.PayTask
import com.brilano.base.ActivityStackManager
import com.brilano.xiaoxlh.factory.FragmentFactory
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import java.util.Properties

/**
 * The host's part: Robolectric has no dex files from which ARouter reads its route tables, so the
 * generated tables are handed to it here; the backend stand-in runs on the port of base_url.
 */
object AppHost {
    fun registerRoutes() {
        for (root in listOf("ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Root\$\$app")) {
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (Class.forName("com.alibaba.android.arouter.routes.$root").getDeclaredConstructor().newInstance() as IRouteRoot)
                .loadInto(groups)
            groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.getDeclaredConstructor().newInstance()) }
        }
    }

    fun startBackend() {
        val properties = Properties()
        File("src/main/assets/koin.properties").inputStream().use { properties.load(it) }
        ShopBackend.start(URI(properties.getProperty("base_url")).port)
    }

    /** Opens an activity of the app, the one on top for its dialogs, toasts and routes. */
    fun <T : android.app.Activity> launch(activity: Class<T>, intent: android.content.Intent? = null): T =
        org.robolectric.Robolectric.buildActivity(activity, intent).setup().get()

    /** Calls call with a callback and waits for the value it is called back with. */
    @Suppress("UNCHECKED_CAST")
    fun <T> result(call: ((T) -> Unit) -> Unit): T {
        val none = Any()
        var value: Any? = none
        call { value = it }
        waitFor { value !== none }
        return value as T
    }

    /** Lets any request that the last step set going come back. */
    fun settle() {
        waitFor { true }
        Thread.sleep(300)
        waitFor { true }
    }

    /** Runs the main looper until condition holds, while the app's requests go to the backend. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}

/** Each test starts on a fresh backend and routes; the app's singletons are reset after it. */
abstract class AppTest {
    @Before
    fun startHost() {
        AppHost.startBackend()
        AppHost.registerRoutes()
    }

    @After
    fun stopHost() {
        ShopBackend.stop()
        stopKoin()
        ActivityStackManager.activities.clear()
        PayTask.setPaidForTest(false)
        FragmentFactory.getInstance().clear()
    }
}

/** An instance that the app's Koin container gives. */
inline fun <reified T : Any> koin(): T = org.koin.java.KoinJavaComponent.get(T::class.java)

/** Logs phone in through the app's LoginViewModel with the code the backend sent. */
fun login(phone: String = "13812345678"): com.brilano.entity.UserInfoEntity {
    val viewModel = koin<com.brilano.login.viewmodel.LoginViewModel>()
    AppHost.result<Boolean> { viewModel.sendSmsCode(phone, it) }
    return AppHost.result { viewModel.phoneLogin(backend.ShopBackend.smsCodes.getValue(phone), phone, null, it) }
}

/** Saves 广东省广州市天河区一号 as the default address through the app's AddressViewModel. */
fun saveAddress(): com.brilano.common.entity.ShopAddressEntity {
    val address = com.brilano.common.entity.ShopAddressEntity(
        realName = "张三", phone = "13812345678", province = "广东省", city = "广州市", district = "天河区", detail = "一号", isDefault = true
    )
    return AppHost.result { koin<com.brilano.order.viewmodel.AddressViewModel>().shopSaveAddress(address, it) }
}

/** Saves a default address and buys productId now: a pre-order, then the order; gives its number. */
fun placeOrder(productId: String = "101", count: Int = 1): String {
    if (backend.ShopBackend.addresses.isEmpty()) saveAddress()
    val preOrder = AppHost.result<com.brilano.common.entity.OrderNoResultEntity?> {
        koin<com.brilano.shop.viewmodel.ShopDetailViewModel>().preOrder(null, null, productId, count.toString(), null, it)
    }
    val body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"preOrderNo\":\"${preOrder!!.preOrderNo}\"}")
    return kotlinx.coroutines.runBlocking { koin<com.brilano.order.repository.ConfigOrderRepository>().getCreateOrder(body) }.data!!.orderNo!!
}

/**
 * Gives a route that the app leaves unrouted a plain activity, so a test sees the intent that
 * KRouter builds for it.
 */
fun probeRoute(path: String) {
    val group = path.split('/')[1]
    com.alibaba.android.arouter.core.LogisticsCenter.addRouteGroupDynamic(group) { routes ->
        routes[path] = com.alibaba.android.arouter.facade.model.RouteMeta.build(
            com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, android.app.Activity::class.java, path, group, null, -1, Int.MIN_VALUE
        )
    }
}
