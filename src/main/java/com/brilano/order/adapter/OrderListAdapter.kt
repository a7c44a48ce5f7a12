/*
 * Binds the rows of a tabbed order list. One adapter serves one tab, and the tab index in
 * mPositionPage decides both the status label and which action buttons appear. bind makes two
 * passes keyed on that index: the first picks the status text, from refundStatus on the refund tab
 * and from status elsewhere, and the second sets the visibility and captions of the buttons.
 * Button taps go to three callbacks the host assigns, each getting the entity and its position,
 * and a tap on the row opens the shop detail route.
 */
package com.brilano.order.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.brilano.base.BaseRecyclerViewAdapter
import com.brilano.base.BaseViewHolder
import com.brilano.common.extension.hasGone
import com.brilano.common.extension.hasVisibility
import com.brilano.common.view.AvoidRepeatClickLinearView
import com.brilano.common.view.AvoidRepeatClickTextView
import com.brilano.order.R
import com.brilano.order.entity.OrderListEntity
import com.brilano.router.KRouter
import com.brilano.utils.GlideUtils
import com.brilano.utils.StringUtils

/**
 * positionPage goes to the base adapter too, but bind reads only the local copy in mPositionPage.
 */
class OrderListAdapter(context: Context, positionPage: Int) :
    BaseRecyclerViewAdapter<OrderListEntity, OrderListAdapter.ViewHolder>(context, positionPage) {

    /**
     * Starts at 0 and is replaced by the constructor argument in init, so a new adapter never
     * binds with the default.
     */
    private var mPositionPage = 0

    init {
        mPositionPage = positionPage
    }

    companion object {
        /**
         * These are tab indexes matched against mPositionPage, not order statuses; the entity's
         * status and refundStatus use their own 0 to 3 codes.
         */
        const val ORDER_TYPE_PAY = 0
        const val ORDER_TYPE_SEND = 1
        const val ORDER_TYPE_RECEIVE = 2
        const val ORDER_TYPE_COMMENT = 3
        const val ORDER_TYPE_RECALL = 4
    }

    /**
     * Each defaults to a no-op, so a tap before the host assigns a handler does nothing.
     */
    var onPayBuyCallback: (OrderListEntity, Int) -> Unit = { _, _ -> }
    var onOrderDeleteCallback: (OrderListEntity, Int) -> Unit = { _, _ -> }
    var onUpdateAddressCallback: (OrderListEntity, Int) -> Unit = { _, _ -> }


    override fun getLayoutId(viewType: Int): Int = R.layout.item_order_list

    /**
     * Changing the tab does not redraw anything; rows already bound keep their labels until they
     * are bound again.
     */
    fun setPositionPage(positionPage: Int) {
        mPositionPage = positionPage
    }

    override fun bind(holder: ViewHolder?, entity: OrderListEntity?, position: Int) {
        // The nested run scopes let holder views and entity fields resolve by bare name, so
        // status, refundStatus, orderInfoList and totalNum here are entity fields. A null holder
        // or entity leaves the row untouched.
        if (holder != null && entity != null) holder.run {
            entity.run {
                when (mPositionPage) {
                    ORDER_TYPE_PAY -> {
                        tvBuyStatusDesc?.text = mContext.getString(R.string.order_user_waiting_pay)
                        // Delete shows only on the pay tab, and every other branch hides it, so a
                        // recycled row from the pay tab does not keep it.
                        tvDeleteOrder?.hasVisibility()
                    }
                    ORDER_TYPE_RECALL -> {
                        tvDeleteOrder?.hasGone()
                        // Code 3 and any unknown value share one label; refundStatus 7, for
                        // example, shows the same text as 3.
                        when (refundStatus) {
                            0 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_refund_no)
                            }
                            1 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_refund_apply)
                            }
                            2 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_refund_have)
                            }
                            3 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_refund_ing)
                            }
                            else -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_refund_ing)
                            }
                        }
                    }
                    else -> {
                        // The send, receive and comment tabs, and any index outside 0 to 4, take
                        // their label from the order status.
                        tvDeleteOrder?.hasGone()
                        // A status outside 0 to 3 clears the label.
                        when (status) {
                            0 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_send)
                            }
                            1 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_receive)
                            }
                            2 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_comment)
                            }
                            3 -> {
                                tvBuyStatusDesc?.text =
                                    mContext.getString(R.string.user_order_finish)
                            }
                            else -> tvBuyStatusDesc?.text = ""
                        }
                    }
                }
                // Only the first product is shown. A null or empty list clears the image, title
                // and price views.
                if (orderInfoList?.size ?: 0 > 0) {
                    orderInfoList?.get(0)?.let {
                        GlideUtils.displayImage(
                            ivImage,
                            it.image
                        )
                        tvTitle?.text = StringUtils.getNotNullParam(it.storeName)
                        // The same price feeds tvMoney and tvMoneyAfter through two different
                        // StringUtils formatters, and payPrice below is spread over its own pair
                        // the same way.
                        tvMoney?.text = StringUtils.getEliminateDot(it.price)
                        tvMoneyAfter?.text = StringUtils.getEliminateDotAfter(it.price)
                    }
                } else {
                    GlideUtils.displayImage(ivImage, null)
                    tvTitle?.text = ""
                    tvMoney?.text = ""
                    tvMoneyAfter?.text = ""
                }
                tvUserPayMoney?.text = StringUtils.getEliminateDot(entity.payPrice)
                tvUserPayMoneyAfter?.text = StringUtils.getEliminateDotAfter(entity.payPrice)
                // The count sits between two fixed literals, so totalNum 3 gives 共3件.
                tvShopSum?.text = StringUtils.getStringBuilder().append("共").append(totalNum)
                    .append("件").toString()

                // Each branch writes the visibility of both buttons, so a recycled row is fully
                // reset.
                when (mPositionPage) {
                    ORDER_TYPE_PAY -> {
                        tvUpdateAddress?.hasVisibility()
                        tvBuy?.hasVisibility()
                        tvUpdateAddress?.text = mContext.getString(R.string.order_address)
                        tvBuy?.text = mContext.getString(R.string.order_pay)
                    }
                    ORDER_TYPE_SEND -> {
                        tvUpdateAddress?.hasGone()
                        tvBuy?.hasVisibility()
                        tvUpdateAddress?.text = mContext.getString(R.string.order_address)
                        tvBuy?.text = mContext.getString(R.string.user_apply_recall_pay)
                    }
                    // On this tab the address button becomes the confirm-receipt button, so its
                    // tap still goes to onUpdateAddressCallback. tvBuy is hidden but still gets a
                    // caption.
                    ORDER_TYPE_RECEIVE -> {
                        tvUpdateAddress?.hasVisibility()
                        tvBuy?.hasGone()
                        tvBuy?.text = mContext.getString(R.string.user_apply_recall_pay)

                        tvUpdateAddress?.text = mContext.getString(R.string.user_config_receive)


                    }
                    ORDER_TYPE_COMMENT -> {
                        tvUpdateAddress?.hasGone()
                        tvBuy?.hasVisibility()
                        tvUpdateAddress?.text = mContext.getString(R.string.order_address)
                        tvBuy?.text = mContext.getString(R.string.user_config_commend)
                    }
                    // The refund tab uses the same captions and visibility as the comment tab.
                    ORDER_TYPE_RECALL -> {
                        tvUpdateAddress?.hasGone()
                        tvBuy?.hasVisibility()
                        tvUpdateAddress?.text = mContext.getString(R.string.order_address)
                        tvBuy?.text = mContext.getString(R.string.user_config_commend)
                    }
                }
                // Listeners are replaced on every bind, so a tap reports this row's entity and
                // position, not those the recycled holder showed before.
                tvBuy?.setOnClickListener {
                    onPayBuyCallback.invoke(entity, position)
                }
                tvUpdateAddress?.setOnClickListener {
                    onUpdateAddressCallback.invoke(entity, position)
                }
                tvDeleteOrder?.setOnClickListener {
                    onOrderDeleteCallback.invoke(entity, position)
                }

                // Opens the detail page of the order's first product
                llRoot?.setOnClickListener {
                    // Routing needs a non-empty list and a non-empty first product id. That string
                    // id is converted with toInt for the route's id argument.
                    if (orderInfoList?.size ?: 0 > 0 && !StringUtils.isEmpty(orderInfoList?.get(0)?.productId)
                    ) {
                        KRouter.push(
                            "/module_shop/shop_detail",
                            mapOf("id" to (orderInfoList?.get(0)?.productId
                                ?: "0").toInt())
                        )
                    }
                }

            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed so that the layout params of the item layout apply.
        val inflate = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(inflate)
    }


    /**
     * Looks up every view once when the holder is created, so bind only writes to cached
     * references, reaching each through a safe call.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val tvShopName = itemView.findViewById<AppCompatTextView>(R.id.tv_shop_name)
        val tvBuyStatusDesc = itemView.findViewById<AppCompatTextView>(R.id.tv_buy_status_desc)
        val tvTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        val ivImage = itemView.findViewById<AppCompatImageView>(R.id.iv_image)
        val tvMoney = itemView.findViewById<AppCompatTextView>(R.id.tv_money)
        val tvMoneyAfter = itemView.findViewById<AppCompatTextView>(R.id.tv_money_after)
        val tvUserPayMoney = itemView.findViewById<AppCompatTextView>(R.id.tv_user_pay_money)
        val tvUserPayMoneyAfter =
            itemView.findViewById<AppCompatTextView>(R.id.tv_user_pay_money_after)
        val tvShopSum = itemView.findViewById<AppCompatTextView>(R.id.tv_shop_sum)

        val tvBuy = itemView.findViewById<AvoidRepeatClickTextView>(R.id.tv_buy)
        val tvDeleteOrder = itemView.findViewById<AvoidRepeatClickTextView>(R.id.tv_delete_order)
        val tvUpdateAddress =
            itemView.findViewById<AvoidRepeatClickTextView>(R.id.tv_update_address)
        val llRoot = itemView.findViewById<AvoidRepeatClickLinearView>(R.id.ll_root)
        val tvCouponMoney = itemView.findViewById<AppCompatTextView>(R.id.tv_coupon_money)
        val llMoney = itemView.findViewById<LinearLayout>(R.id.ll_money)




    }
}
