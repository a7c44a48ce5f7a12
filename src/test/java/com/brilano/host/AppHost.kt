package com.brilano.host

import android.os.Looper
import backend.ShopBackend
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alipay.sdk.app.PayTask
import com.brilano.base.ActivityStackManager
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
    }
}
