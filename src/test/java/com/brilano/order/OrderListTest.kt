/*
 * Drives OrderListActivity's tabs against the test backend after logging in. open() launches the
 * activity on one page and returns that page's fragment once it has resumed. rows() binds every
 * row the RecyclerView currently holds. waitForRows() waits until both the data list and the shown
 * rows reach a count. Orders come from placeOrder, paid() pays them by balance, and
 * ShopBackend.orders gives their server-side state.
 */
package com.brilano.order

import android.content.Intent
import android.view.View
import backend.ShopBackend
import com.alibaba.android.arouter.launcher.ARouter
import com.brilano.common.entity.event.OrderRefreshEventEntity
import com.brilano.common.entity.event.OrderUpdateAddressEventEntity
import com.brilano.host.AppHost
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.host.login
import com.brilano.host.placeOrder
import com.brilano.host.probeRoute
import com.brilano.order.activity.OrderListActivity
import com.brilano.order.databinding.ItemOrderListBinding
import com.brilano.order.entity.event.OrderEventEntity
import com.brilano.order.entity.event.OrderSearchEventEntity
import com.brilano.order.fragment.OrderListFragment
import com.brilano.order.viewmodel.AddressViewModel
import com.brilano.pay.app.ShopPayTask
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderListTest : AppTest() {
    private lateinit var activity: OrderListActivity

    private fun open(page: Int): OrderListFragment {
        activity = AppHost.launch(OrderListActivity::class.java, Intent().putExtra("currentPage", page))
        // The pager's fragment for page 2 carries the tag "f2". Waiting for isResumed, not just
        // for the fragment to be found, lets the page start its own loading.
        AppHost.waitFor { activity.supportFragmentManager.findFragmentByTag("f$page")?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag("f$page") as OrderListFragment
    }

    private fun rows(fragment: OrderListFragment): List<ItemOrderListBinding> =
        fragment.mBinding!!.viewOrderList.binding.recyclerView.let { list -> (0 until list.childCount).map { ItemOrderListBinding.bind(list.getChildAt(it)) } }

    private fun waitForRows(fragment: OrderListFragment, count: Int): List<ItemOrderListBinding> {
        val list = fragment.mBinding!!.viewOrderList
        // && binds tighter than ||, so this holds when the data size equals count and either count
        // is 0 with the list view gone, or count rows are shown. For count 2, both lists need two
        // entries.
        AppHost.waitFor { list.dataList.size == count && (count == 0 && list.visibility == View.GONE || rows(fragment).size == count) }
        return rows(fragment)
    }

    /**
     * Each product gets a fresh order, paid with type 3, the type ShopPayTaskTest shows paying on
     * the server. A false callback fails the test. Order numbers come back in product order.
     */
    private fun paid(vararg products: String) = products.map { placeOrder(it) }
        .onEach { orderNo -> assertTrue(result { ShopPayTask().payOrder(null, orderNo, 3, it) }) }

    @Test
    fun unpaidTabShowsRowsPaysAndDeletes() {
        login()
        val orderNo = placeOrder("101", 2)
        placeOrder("201")
        val fragment = open(0)
        assertEquals(0, activity.mBinding!!.tabLayout.selectedTabPosition)
        assertEquals(5, activity.mBinding!!.tabLayout.tabCount)
        assertTrue(ShadowDialog.getLatestDialog() != null)
        // Rows run newest first: the "201" order placed second is row 0, so row 1 is the two-item
        // "101" order.
        val row = waitForRows(fragment, 2)[1]
        assertEquals(activity.getString(R.string.order_user_waiting_pay), row.tvBuyStatusDesc.text)
        assertEquals("红富士苹果 5斤", row.tvTitle.text)
        // Amounts split at the decimal point. The unit price 29.90 shows "29" and ".90", and the
        // paid 59.80 is 2 × 29.90.
        assertEquals("29" to ".90", row.tvMoney.text to row.tvMoneyAfter.text)
        assertEquals("59" to ".80", row.tvUserPayMoney.text to row.tvUserPayMoneyAfter.text)
        assertEquals("共2件", row.tvShopSum.text)
        assertEquals(View.VISIBLE, row.tvDeleteOrder.visibility)
        assertEquals(activity.getString(R.string.order_pay), row.tvBuy.text)

        // Once probeRoute maps the pay path to a plain activity, the started intent can be read.
        // It carries the order number, the amount as "59.80" and viewType 1.
        probeRoute("/module_pay/shop_pay_activity")
        row.tvBuy.performClick()
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(orderNo to "59.80", pay.getStringExtra("orderNo") to pay.getStringExtra("payMoney"))
        assertEquals(1, pay.getIntExtra("viewType", 0))

        probeRoute("/module_order/shop_address_list")
        row.tvUpdateAddress.performClick()
        val addresses = shadowOf(activity).nextStartedActivity
        assertEquals(true to orderNo, addresses.getBooleanExtra("isUpdateAddress", false) to addresses.getStringExtra("orderId"))
        probeRoute("/module_shop/shop_detail")
        row.llRoot.performClick()
        assertEquals(101, shadowOf(activity).nextStartedActivity.getIntExtra("id", 0))

        // Deleting reloads the tab down to one row. The backend keeps the order but flags it
        // deleted.
        row.tvDeleteOrder.performClick()
        waitForRows(fragment, 1)
        assertTrue(ShopBackend.orders.single { it.orderId == orderNo }.deleted)
    }

    @Test
    fun refundFromToShipAndReceiveFromToReceive() {
        login()
        // Both products are paid; only the "102" order is then shipped, so tab 1 lists just the
        // "101" order.
        val (toShip, shipped) = paid("101", "102")
        ShopBackend.ship(shipped)
        val fragment = open(1)
        val row = waitForRows(fragment, 1).single()
        assertEquals(activity.getString(R.string.user_order_send), row.tvBuyStatusDesc.text)
        assertEquals(View.GONE, row.tvUpdateAddress.visibility)
        assertEquals(View.GONE, row.tvDeleteOrder.visibility)
        // On tab 1, tvBuy requests a refund. The row leaves the list, a toast confirms it and the
        // backend records refundStatus 1.
        row.tvBuy.performClick()
        waitForRows(fragment, 0)
        assertEquals("您的退款申请已提交", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShopBackend.orders.single { it.orderId == toShip }.refundStatus)

        // Jumps to page 2 without animation; its fragment is looked up by tag "f2" once resumed.
        activity.mBinding!!.viewPager.setCurrentItem(2, false)
        AppHost.waitFor { activity.supportFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        val receive = activity.supportFragmentManager.findFragmentByTag("f2") as OrderListFragment
        val received = waitForRows(receive, 1).single()
        assertEquals(View.GONE, received.tvBuy.visibility)
        assertEquals(activity.getString(R.string.user_config_receive), received.tvUpdateAddress.text)
        // On this tab, tvUpdateAddress carries the user_config_receive label. Clicking it empties
        // the list and sets the shipped order's status to 2.
        received.tvUpdateAddress.performClick()
        waitForRows(receive, 0)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertEquals(2, ShopBackend.orders.single { it.orderId == shipped }.status)
    }

    @Test
    fun refundTabLabelsByRefundStatus() {
        login()
        val orderNos = paid("101", "102", "201", "202", "301")
        orderNos.forEach { orderNo -> ShopBackend.orders.single { it.orderId == orderNo }.refundStatus = 1 }
        // All five orders first get refundStatus 1. Orders 2 to 5 then get 1, 2, 3 and 9. The
        // expected labels are refund_ing for status 1 (orders 1 and 2), refund_have for 2, and
        // refund_apply for both 3 and 9.
        listOf(1, 2, 3, 9).forEachIndexed { index, status -> ShopBackend.orders.single { it.orderId == orderNos[index + 1] }.refundStatus = status }
        val fragment = open(4)
        val labels = waitForRows(fragment, 5).map { it.tvBuyStatusDesc.text.toString() }
        val ing = activity.getString(R.string.user_order_refund_ing)
        assertEquals(listOf(ing, ing, activity.getString(R.string.user_order_refund_have), activity.getString(R.string.user_order_refund_apply),
            activity.getString(R.string.user_order_refund_apply)), labels)
    }

    @Test
    fun pagesOfTwelveLoadMoreAndAnEmptyListShowsRecommendations() {
        login()
        val fragment = open(0)
        // With no orders, the tab shows seven recommended products; the view is gone once rows
        // exist.
        AppHost.waitFor { fragment.mBinding!!.viewShopRecommend.getDataList().size == 7 }
        assertEquals(View.VISIBLE, fragment.mBinding!!.viewShopRecommend.visibility)
        // Orders placed while the tab is showing appear only after it is left and resumed: 12 of
        // the 13, with the thirteenth coming on the first load-more.
        repeat(13) { placeOrder("101") }
        activity.mBinding!!.viewPager.setCurrentItem(1, false)
        AppHost.waitFor { !fragment.isResumed }
        activity.mBinding!!.viewPager.setCurrentItem(0, false)
        waitForRows(fragment, 12)
        assertEquals(View.GONE, fragment.mBinding!!.viewShopRecommend.visibility)
        fragment.mBinding!!.refreshLayout.autoLoadMore()
        waitForRows(fragment, 13)
        // Nothing is left to load, so this load-more only has to finish without adding rows.
        fragment.mBinding!!.refreshLayout.autoLoadMore()
        AppHost.waitFor { !fragment.mBinding!!.refreshLayout.isLoading }
        // With 25 orders now on the backend, the next load-more brings the list to 14 rows.
        repeat(12) { placeOrder("102") }
        fragment.mBinding!!.refreshLayout.autoLoadMore()
        waitForRows(fragment, 14)
    }

    @Test
    fun eventsActAsTheirHandlersSay() {
        login()
        val orderNo = placeOrder("101")
        val address = result { koin<AddressViewModel>().addressList(1, it) }!!.list!!.single()
        val first = address.id
        // With its id cleared, the address is saved as a second one with detail "二号". other holds
        // its new id, while first keeps the original.
        val other = result { koin<AddressViewModel>().shopSaveAddress(address.apply { id = null; detail = "二号" }, it) }
        val fragment = open(0)
        waitForRows(fragment, 1)

        placeOrder("102")
        // OrderEventEntity(2, 0) leaves the list at one entry although a second order now exists.
        // OrderEventEntity(1, 0) reloads it to two.
        EventBus.getDefault().post(OrderEventEntity(2, 0))
        AppHost.settle()
        assertEquals(1, fragment.mBinding!!.viewOrderList.dataList.size)
        EventBus.getDefault().post(OrderEventEntity(1, 0))
        waitForRows(fragment, 2)

        // With first value 3, the event leaves the order's address unchanged. With 0, it moves the
        // order to other's address and shows a toast.
        EventBus.getDefault().post(OrderUpdateAddressEventEntity(3, other.id, orderNo))
        AppHost.settle()
        assertEquals(first, ShopBackend.orders.single { it.orderId == orderNo }.addressId)
        EventBus.getDefault().post(OrderUpdateAddressEventEntity(0, other.id, orderNo))
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "地址修改成功" }
        assertEquals(other.id, ShopBackend.orders.single { it.orderId == orderNo }.addressId)
        AppHost.settle()

        placeOrder("201")
        // Posting the refresh twice must not double the list: after settle, the data list holds
        // exactly three orders.
        repeat(2) { EventBus.getDefault().post(OrderRefreshEventEntity(true)) }
        waitForRows(fragment, 3)
        AppHost.settle()
        assertEquals(3, fragment.mBinding!!.viewOrderList.dataList.size)
        // The search event narrows the tab to the single order whose title holds "香蕉".
        EventBus.getDefault().post(OrderSearchEventEntity("香蕉"))
        assertEquals("海南香蕉 3斤", waitForRows(fragment, 1).single().tvTitle.text)
    }
}
