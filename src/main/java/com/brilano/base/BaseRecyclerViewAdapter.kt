package com.brilano.base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * type is the caller's tag for the list it shows, such as the order tab.
 */
abstract class BaseRecyclerViewAdapter<T, VH : BaseViewHolder>(context: Context, val type: Any) :
    RecyclerView.Adapter<VH>() {
    protected val mContext: Context = context
    protected val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    var mDataList: MutableList<T> = mutableListOf()

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bind(holder: VH?, entity: T?, position: Int)

    /** Shows a copy of list in place of the rows shown so far. */
    fun refreshAdapter(list: List<T>?) {
        mDataList = list?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bind(holder, mDataList.getOrNull(position), position)
    }

    override fun getItemCount(): Int = mDataList.size
}
