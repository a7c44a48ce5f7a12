/*
 * A two-column product grid that owns its adapter. Callers replace the rows with updateUI and read
 * them with getDataList. The inner adapter inflates item_shop_recommend for each row and fills the
 * image, name and price from a ShopEntity, passing the text through StringUtils.getNotNullParam.
 */
package com.brilano.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilano.base.BaseRecyclerViewAdapter
import com.brilano.base.BaseViewHolder
import com.brilano.common.entity.ShopEntity
import com.brilano.utils.GlideUtils
import com.brilano.utils.StringUtils
import com.brilano.xiaoxlh.R

/** Recommended products, two a row. */
class ShopRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private val mAdapter = ShopRecommendAdapter(context)

    init {
        layoutManager = GridLayoutManager(context, 2)
        // Nested scrolling is turned off so that, inside a scrolling parent such as the home
        // page's NestedScrollView, the parent handles the scroll.
        isNestedScrollingEnabled = false
        adapter = mAdapter
    }

    /**
     * This returns the adapter's live list, not a copy. Each updateUI swaps in a new list object,
     * so a reference kept from earlier goes stale.
     */
    fun getDataList(): MutableList<ShopEntity> = mAdapter.mDataList

    /**
     * refreshAdapter copies the list, so later changes to list don't reach the grid. A null list
     * empties the grid.
     */
    fun updateUI(list: MutableList<ShopEntity>?) {
        mAdapter.refreshAdapter(list)
    }

    private class ShopRecommendAdapter(context: Context) :
        BaseRecyclerViewAdapter<ShopEntity, ShopRecommendAdapter.ViewHolder>(context, 0) {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_shop_recommend

        override fun bind(holder: ViewHolder?, entity: ShopEntity?, position: Int) {
            // onBindViewHolder passes null for a position past the list, and such a row is left as
            // it was.
            if (holder == null || entity == null) return
            GlideUtils.displayImage(holder.ivImage, entity.image)
            holder.tvTitle.text = StringUtils.getNotNullParam(entity.storeName)
            holder.tvMoney.text = StringUtils.getNotNullParam(entity.price)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false))

        class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            // Views are looked up once per holder, and recycled rows reuse them. A missing id in
            // the layout fails here, because the properties are non-null.
            val ivImage: AppCompatImageView = itemView.findViewById(R.id.iv_image)
            val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
            val tvMoney: AppCompatTextView = itemView.findViewById(R.id.tv_money)
        }
    }
}
