/*
 * Walks a logged-in user's orders through their states against ShopBackend. The steps are cancel,
 * pay, refund, ship, receive and delete, and after each step the list for a status type must hold
 * exactly the expected order numbers, newest first. A second test checks that an empty keyword
 * does not filter.
 */
package com.brilano.calls

import backend.ShopBackend
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.host.login
import com.brilano.host.placeOrder
import com.brilano.order.viewmodel.OrderViewModel
import com.brilano.pay.app.ShopPayTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderCallsTest : AppTest() {
    private val viewModel by lazy { koin<OrderViewModel>() }

    /**
     * Lists page 1 for a status type and optional keyword without a loading dialog and returns
     * only the order numbers.
     */
    private fun orders(type: Int, keyword: String? = null) =
        result { viewModel.orderList(1, type, keyword, false, it) }.list!!.map { it.orderId }

    @Test
    fun ordersMoveThroughTheirStates() {
        login()
        val cancelled = placeOrder("101")
        val refunded = placeOrder("102")
        val received = placeOrder("201")
        // Type 0 lists every order, the latest placed first.
        assertEquals(listOf(received, refunded, cancelled), orders(0))
        // Actions take the backend's numeric id, found here from the order number.
        assertTrue(result { viewModel.cancelOrder(ShopBackend.orders.first { it.orderId == cancelled }.id, it) })
        listOf(refunded, received).forEach { orderNo -> assertTrue(result { ShopPayTask().payOrder(null, orderNo, 3, it) }) }
        // Type 1 lists the two paid orders; the cancelled one is gone.
        assertEquals(listOf(received, refunded), orders(1))
        assertTrue(result { viewModel.orderRefund(ShopBackend.orders.first { it.orderId == refunded }.id, refunded, block = it) })
        // After the refund request, only the refunded order is listed under type 4.
        assertEquals(listOf(refunded), orders(4))
        ShopBackend.ship(received)
        assertEquals(listOf(received), orders(2))
        // Shipping happens on the backend; taking the order then moves it from type 2 to type 3.
        assertTrue(result { viewModel.takeOrder(ShopBackend.orders.first { it.orderId == received }.id, it) })
        assertEquals(listOf(received), orders(3))
        assertTrue(result { viewModel.deleteOrder(ShopBackend.orders.first { it.orderId == received }.id, it) })
        // A deleted order no longer appears in any list, here type 3.
        assertEquals(emptyList<String>(), orders(3))
        assertEquals(7, result { viewModel.recommendList(0, it) }!!.list!!.size)
    }

    @Test
    fun theKeywordFiltersOnlyWhenNotEmpty() {
        login()
        val apples = placeOrder("101")
        val nuts = placeOrder("201")
        // The keyword matches only the order for product 101.
        assertEquals(listOf(apples), orders(0, "苹果"))
        // An empty string acts like no keyword, so both orders come back, newest first.
        assertEquals(listOf(nuts, apples), orders(0, ""))
    }
}
