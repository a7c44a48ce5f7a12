/*
 * Shows orders in a RecyclerView and forwards the adapter's pay, address-update and delete events
 * to replaceable callbacks. The view owns the data list: updateDataUI appends or replaces pages,
 * removeItem drops one entry, and both hand the whole list back to the adapter. The order status
 * is given to the adapter when it is created and pushed again through updateOrderStatus.
 */
package com.brilano.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilano.common.utils.SpaceItemDecoration
import com.brilano.order.adapter.OrderListAdapter
import com.brilano.order.databinding.ViewOrderListBinding
import com.brilano.order.entity.OrderListEntity
import com.brilano.utils.DisplayUtil
import com.brilano.view.base.BaseLinearLayout

class OrderListView : BaseLinearLayout<ViewOrderListBinding> {

    /**
     * Created once in initView; every method that uses it skips that step while it is null.
     */
    private var mOrderAdapter: OrderListAdapter? = null
    private var mOrderStatus = 0

    private var mDataList = mutableListOf<OrderListEntity>()

    /**
     * The adapter lambdas read this property at each event, so a callback assigned later still
     * takes effect.
     */
    var onPayBuyCallback = { _: OrderListEntity, _: Int ->

    }

    var onUpdateAddressCallback = { _: OrderListEntity, _: Int ->

    }

    var onOrderDeleteCallback = { _: OrderListEntity, _: Int ->

    }

    /**
     * Returns the live list, not a copy, so outside changes alter what the next refresh shows.
     */
    val dataList: MutableList<OrderListEntity>
        get() = mDataList

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun createView(): ViewOrderListBinding {
        return ViewOrderListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The forwarding lambdas are attached only if the adapter already exists when this runs.
     */
    override fun initListener() {
        mOrderAdapter?.onPayBuyCallback = { entity, position ->
            onPayBuyCallback.invoke(entity, position)
        }

        mOrderAdapter?.onUpdateAddressCallback = { entity, position ->
            onUpdateAddressCallback.invoke(entity, position)
        }

        mOrderAdapter?.onOrderDeleteCallback = { entity, position ->
            onOrderDeleteCallback.invoke(entity, position)
        }
    }

    override fun initView(context: Context, attrs: AttributeSet?) {
        if (mOrderAdapter == null) {
            // the adapter uses the view's own context, not the parameter
            mOrderAdapter = OrderListAdapter(this.context, mOrderStatus)
            val layoutManager = LinearLayoutManager(context)

            val totalSpacing = DisplayUtil.dip2px(context, 12f)
            val space = SpaceItemDecoration(totalSpacing, 0, true)
            binding.recyclerView.addItemDecoration(space)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = mOrderAdapter
        }
    }

    fun removeItem(position: Int) {
        // Positions at or past the end are ignored.
        if (position < mDataList.size) {
            mDataList.removeAt(position)
            mOrderAdapter?.refreshAdapter(mDataList)
        }
    }

    /**
     * With isRefresh the list is cleared first, so a null list empties the view; otherwise adding
     * a page of 10 to 20 shown items gives 30.
     */
    fun updateDataUI(list: MutableList<OrderListEntity>?, isRefresh: Boolean = false) {
        if (isRefresh) {
            mDataList.clear()
        }
        list?.let {
            mDataList.addAll(it)
        }
        mOrderAdapter?.refreshAdapter(mDataList)
    }

    fun updateOrderStatus(status: Int) {
        mOrderStatus = status
        mOrderAdapter?.setPositionPage(mOrderStatus)
    }
}
