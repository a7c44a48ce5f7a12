/*
 * Checks the shared rules of OrderViewModel's requests. An unauthorized reply opens the login
 * screen unless it is already on top. Any other error code toasts the server's message, and a
 * connection failure toasts the app's own text. The loading dialog appears only when asked and is
 * closed afterwards.
 */
package com.brilano.calls

import backend.ShopBackend
import com.brilano.host.AppHost
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.host.login
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.order.viewmodel.OrderViewModel
import com.brilano.xiaoxlh.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RequestRulesTest : AppTest() {
    private val viewModel by lazy { koin<OrderViewModel>() }

    @Test
    fun unauthorizedOpensLoginUnlessLoginIsOnTop() {
        // With no login, the main screen's requests are unauthorized, so it must start the login
        // activity.
        val main = AppHost.launch(MainActivity::class.java)
        AppHost.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(UnionLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val login = AppHost.launch(UnionLoginActivity::class.java)
        // With login on top, the unauthorized reply must start nothing; the callback throws if
        // success is reported.
        viewModel.cancelOrder(1) { error("unauthorized") }
        // The dialog closing marks the request's end, before the start check below.
        AppHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun anotherCodeToastsTheServersMessageAndAFailureTheAppsOwn() {
        login()
        val login = AppHost.launch(UnionLoginActivity::class.java)
        viewModel.takeOrder(1) { error("no order") }
        // Order 1 does not exist, so the toast carries the backend's own message for it.
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "订单不存在" }
        ShopBackend.stop()
        viewModel.takeOrder(1) { error("no server") }
        // With the backend stopped, the toast uses the app's string resource instead.
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == login.getString(com.brilano.base.R.string.app_http_fail) }
    }

    @Test
    fun theLoadingDialogShowsOnlyWhereAskedAndCloses() {
        login()
        AppHost.launch(UnionLoginActivity::class.java)
        result { viewModel.orderList(1, 0, null, false, it) }
        // The false flag must not show any dialog.
        assertNull(ShadowDialog.getLatestDialog())
        result { viewModel.orderList(1, 0, null, true, it) }
        // A fast reply may close the dialog before orderList returns, so the shown list is read.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
