package com.brilano.xiaoxlh

import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.brilano.host.AppHost
import com.brilano.host.AppTest
import com.brilano.provider.UserProvider
import com.brilano.xiaoxlh.activity.SplashActivity
import com.brilano.xiaoxlh.dialog.SplashProtocolDialog
import l2.SdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun firstLaunchAsksConsentThenOpensTheMainScreen() {
        assertTrue(SdkHelper.isInit)
        assertTrue(GlobalContext.getOrNull() != null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<SplashProtocolDialog>().single()
        assertFalse(UserProvider.instance.isAgreeProtocol())

        dialog.requireView().findViewById<AppCompatTextView>(R.id.protocol_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(UserProvider.instance.isAgreeProtocol())
        val next = shadowOf(ApplicationProvider.getApplicationContext<AppManager>()).nextStartedActivity
            ?: shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        AppHost.waitFor { true }
    }
}
