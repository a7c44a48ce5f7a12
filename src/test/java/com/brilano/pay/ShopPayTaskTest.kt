/*
 * Tests ShopPayTask.payOrder for a placed order. Type 1 goes through Alipay's PayTask, whose
 * outcome PayTask.setPaidForTest sets and AppTest resets after each test. Type 3 pays from the
 * balance on the backend, and types 2 and 4 must show nothing. Callbacks that must not run throw
 * through error().
 */
package com.brilano.pay

import backend.ShopBackend
import com.alipay.sdk.app.PayTask
import com.brilano.host.AppHost
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.login
import com.brilano.host.placeOrder
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.pay.app.ShopPayTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopPayTaskTest : AppTest() {

    @Test
    fun alipayUnpaidToastsTheFailureAndPaidCallsBack() {
        login()
        val orderNo = placeOrder()
        val activity = AppHost.launch(UnionLoginActivity::class.java)
        // With the paid flag false, the callback must not fire; the failure appears only as a
        // toast.
        ShopPayTask().payOrder(activity, orderNo, 1) { error("unpaid") }
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "支付失败用户中途取消" }
        PayTask.setPaidForTest(true)
        assertTrue(result { ShopPayTask().payOrder(activity, orderNo, 1, it) })
    }

    @Test
    fun balancePaysTheOrderOnTheServer() {
        login()
        val orderNo = placeOrder()
        assertTrue(result { ShopPayTask().payOrder(null, orderNo, 3, it) })
        assertTrue(ShopBackend.orders.single().paid)
        // An unknown order number makes balance payment call back false instead of throwing.
        assertFalse(result { ShopPayTask().payOrder(null, "unknown", 3, it) })
    }

    @Test
    fun aFailedPayOrderRequestToastsOnceWithoutAlipayAndOtherTypesDoNothing() {
        login()
        val orderNo = placeOrder()
        val activity = AppHost.launch(UnionLoginActivity::class.java)
        PayTask.setPaidForTest(true)
        // With the backend stopped, the pay-order request fails. Type 1 then toasts app_http_fail
        // and never reaches Alipay, though payment would succeed.
        ShopBackend.stop()
        val toasts = ShadowToast.shownToastCount()
        ShopPayTask().payOrder(activity, orderNo, 1) { error("no pay order") }
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(com.brilano.base.R.string.app_http_fail) }
        listOf(2, 4).forEach { ShopPayTask().payOrder(activity, orderNo, it) { error("nothing to do") } }
        AppHost.settle()
        // Exactly one new toast, type 1's failure; types 2 and 4 add none even after settle.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
