/*
 * Shows one tab of a paged order list, chosen by the status index `position`, and falls back to a
 * shop recommendation list when the tab has no orders. Every load goes through orderList, which
 * asks the view model for the page in mPageNumber and advances that counter when the reply comes
 * back. refreshPage resets the counter to 1, so the next reply replaces the list instead of
 * appending to it. Event-bus handlers, item-action callbacks and resume hooks all funnel into
 * refreshPage, while the load-more listener calls orderList directly to fetch the next page.
 */
package com.brilano.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilano.base.BaseFragment
import com.brilano.common.entity.event.OrderRefreshEventEntity
import com.brilano.common.entity.event.OrderUpdateAddressEventEntity
import com.brilano.common.extension.hasGone
import com.brilano.common.extension.hasVisibility
import com.brilano.order.adapter.OrderListAdapter
import com.brilano.order.databinding.FragmentOrderListBinding
import com.brilano.order.entity.event.OrderEventEntity
import com.brilano.order.entity.event.OrderSearchEventEntity
import com.brilano.order.viewmodel.OrderViewModel
import com.brilano.router.KRouter
import com.brilano.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * `position` selects which orders the view model returns and is compared with OrderListAdapter
 * type constants and event fields to decide which tab reacts.
 */
class OrderListFragment(private val position: Int) : BaseFragment<FragmentOrderListBinding>() {
    /**
     * Stays null until a search event arrives; after that, every page request sends it.
     */
    private var mKeyWord: String? = null

    private val mViewModel by viewModel<OrderViewModel>()
    /**
     * The page the next request will ask for. Replies move it one past the page they answered.
     */
    private var mPageNumber = 1
    private var mPageSum = -1

    /**
     * 订单列表
     */
    private fun orderList(isFirst: Boolean = false) {
        mBinding?.also { binding ->
            val page = mPageNumber
            mViewModel.orderList(page, position, mKeyWord, isFirst) { entity ->
                mPageNumber = page + 1
                mPageSum = entity?.totalPage ?: -1
                // The flag is true only for the response to page 1, so a response counts as the
                // page it asked for even when another request was sent meanwhile.
                binding.viewOrderList.updateDataUI(
                    entity?.list, page == 1
                )
                binding.refreshLayout.finishLoadMore()
                // Exactly one of the two views is visible at a time: the orders when any are
                // loaded, otherwise the recommendations.
                if (binding.viewOrderList.dataList.size > 0) {
                    binding.viewShopRecommend.hasGone()
                    binding.viewOrderList.hasVisibility()
                } else {
                    binding.viewOrderList.hasGone()
                    binding.viewShopRecommend.hasVisibility()
                }
                // This check runs after every reply, including load-more, so recommendations are
                // fetched whenever fewer than 3 are shown. An empty recommendation reply leaves
                // the current ones in place.
                if (binding.viewShopRecommend.getDataList().size < 3) {
                    mViewModel.recommendList {
                        if ((it?.list?.size ?: 0) > 0) {
                            binding.viewShopRecommend.updateUI(it?.list)
                        }
                    }
                }
                // An empty page is not counted. For example, a reply to page 3 sets the counter to
                // 4, and this step puts it back to 3, so the next load-more asks for page 3 again.
                if ((entity?.list?.size ?: 0) == 0) mPageNumber--
            }
        }
    }

    private fun refreshPage() {
        mPageNumber = 1
        orderList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderRefreshEventBus(entity: OrderRefreshEventEntity?) {
        if (entity?.isRefresh == true) {
            refreshPage()
        }
    }

    /**
     * Only the tab whose index equals viewType saves the new address and reloads. Other tabs
     * ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun addressEvent(entity: OrderUpdateAddressEventEntity?) {
        if (entity == null) return
        if (entity.viewType == position) {
            mViewModel.updateOrderAddress(entity.addressId, entity.orderId) {
                ToastUtils.toast("地址修改成功")
                refreshPage()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderRefreshEventBus(entity: OrderEventEntity?) {
        if (entity == null) return
        // Reloads only when the sender is tab 0 or 1 and this tab is the named receiver.
        if (entity.sendPosition == 0 || entity.sendPosition == 1) {
            if (entity.receivePosition == position) {
                refreshPage()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderSearchEventBus(entity: OrderSearchEventEntity?) {
        // The keyword is stored even on tabs that are not showing. Such a tab uses it on its next
        // resume, because onNoFirstResume reloads from page 1.
        mKeyWord = entity?.searchContent
        if (mIsShowPage) {
            refreshPage()
        }
    }

    override fun isShouldEventBus(): Boolean = true

    override fun createView(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): FragmentOrderListBinding {
        return FragmentOrderListBinding.inflate(layoutInflater, container, false)
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
        mBinding?.viewOrderList?.updateOrderStatus(position)
    }

    override fun initListener() {
        mBinding?.also { binding ->
            binding.viewOrderList.onPayBuyCallback = { entity, _ ->
                when (position) {
                    // The pay tab opens the payment screen for the order. The send tab submits a
                    // refund. Any other tab ignores this callback.
                    OrderListAdapter.ORDER_TYPE_PAY -> {//去支付
                        KRouter.push(
                            "/module_pay/shop_pay_activity", mapOf(
                                "orderNo" to entity?.orderId,
                                "payMoney" to entity?.payPrice,
                                "viewType" to 1
                            )
                        )
                    }

                    OrderListAdapter.ORDER_TYPE_SEND -> {//退款
                        mViewModel.orderRefund(
                            entity?.id ?: 0, entity?.orderId
                        ) {
                            if (it == true) {
                                ToastUtils.toast("您的退款申请已提交")
                                refreshPage()
                            }
                        }
                    }
                }
            }
            // The same item button does different things by tab: it confirms receipt on the
            // receive tab and opens the address picker with the order number on every other tab.
            binding.viewOrderList.onUpdateAddressCallback = { entity, _ ->
                if (position == OrderListAdapter.ORDER_TYPE_RECEIVE) {//订单收货
                    mViewModel.takeOrder(entity?.id) {
                        if (it == true) {
                            ToastUtils.toast("提交成功")
                            refreshPage()
                        }
                    }
                } else {
                    KRouter.push(
                        "/module_order/shop_address_list", mapOf(
                            "isUpdateAddress" to true,//修改订单地址
                            "orderId" to (entity?.orderId ?: "")
                        )
                    )
                }
            }
            // After a successful cancel, only the row at `pos` is removed. The list is not
            // reloaded, so the page counter is left unchanged.
            binding.viewOrderList.onOrderDeleteCallback = { entity, pos ->
                mBinding?.also { binding ->
                    mViewModel.cancelOrder(entity?.id) {
                        binding.viewOrderList.removeItem(pos)
                    }
                }
            }

            // Load-more keeps the current counter, so it fetches the page after the last one that
            // returned orders.
            binding.refreshLayout.setOnLoadMoreListener {
                orderList()
            }
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // Only the pay tab passes true for the first-load flag to the view model.
        orderList(position == OrderListAdapter.ORDER_TYPE_PAY)
    }

    override fun onNoFirstResume() {
        super.onNoFirstResume()
        // Each later resume reloads from page 1, which also picks up any keyword set while the tab
        // was hidden.
        refreshPage()
    }

}
