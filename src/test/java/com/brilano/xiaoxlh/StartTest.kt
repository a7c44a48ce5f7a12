/*
 * Covers SplashActivity's consent flow. Application start is expected to have set
 * SdkHelper.isInit, an AutoSize design width of 375 dp and a Koin context. On a first launch the
 * SplashProtocolDialog appears, and agreeing stores consent and starts MainActivity. Stored
 * consent skips the dialog and starts MainActivity with the fade_in enter animation. Links in the
 * dialog open a web route, and exit finishes the splash without storing consent.
 */
package com.brilano.xiaoxlh

import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import com.brilano.host.AppHost
import com.brilano.host.AppTest
import com.brilano.provider.UserProvider
import com.brilano.xiaoxlh.activity.SplashActivity
import com.brilano.xiaoxlh.dialog.SplashProtocolDialog
import l2.SdkHelper
import me.jessyan.autosize.AutoSizeConfig
import android.text.Spanned
import android.text.style.ClickableSpan
import com.brilano.host.probeRoute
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
        assertEquals(375, AutoSizeConfig.getInstance().designWidthInDp)
        assertTrue(GlobalContext.getOrNull() != null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idles the main looper so the dialog fragment is attached before single(), which throws
        // for none or several.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<SplashProtocolDialog>().single()
        assertFalse(UserProvider.instance.isAgreeProtocol())

        dialog.requireView().findViewById<AppCompatTextView>(R.id.protocol_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(UserProvider.instance.isAgreeProtocol())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // Runs the main looper once more so work queued by agreeing runs before stopHost stops the
        // backend.
        AppHost.waitFor { true }
    }

    @Test
    fun laterLaunchGoesStraightToTheMainScreen() {
        UserProvider.instance.setAgreeProtocol(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals(R.anim.fade_in, shadowOf(splash).pendingTransitionEnterAnimationResourceId)
        // With consent stored, the splash finishes itself after starting the main screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun linksOpenTheWebPageAndExitClosesEveryActivity() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<SplashProtocolDialog>().single()
        val content = dialog.requireView().findViewById<AppCompatTextView>(R.id.protocol_content)
        // links holds every ClickableSpan over the whole text; index 1, the second returned, is
        // expected to open the privacy page.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertTrue(content.text.contains(splash.getString(R.string.app_name)))
        // Maps the web route to a plain activity so the started intent's title and url extras can
        // be read.
        probeRoute("/module_mine/common_web_activity")
        links[1].onClick(content)
        val web = shadowOf(splash).nextStartedActivity
        assertEquals("隐私协议", web.getStringExtra("title"))
        assertTrue(web.getStringExtra("url")!!.endsWith("xxlhys.html"))
        // Exit finishes the splash, and consent stays unstored.
        dialog.requireView().findViewById<AppCompatTextView>(R.id.protocol_exit).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(UserProvider.instance.isAgreeProtocol())
    }
}
