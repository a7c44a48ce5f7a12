/*
 * Drives a settings list in a RecyclerView where each entity picks one of four row kinds through
 * its viewType. getItemViewType reads that kind, and onCreateViewHolder and getLayoutId turn it
 * into a matching layout and holder. bind then writes the entity's content text into the holders
 * that carry a text view. Unknown kinds fall back to the content row in all three places, so type,
 * layout and holder always agree.
 */
package com.brilano.mine.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.brilano.base.BaseRecyclerViewAdapter
import com.brilano.base.BaseViewHolder
import com.brilano.mine.R
import com.brilano.mine.entity.SystemSettingEntity
import com.brilano.utils.StringUtils

class SystemSettingAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<SystemSettingEntity, BaseViewHolder>(context, type) {

    override fun getItemViewType(position: Int): Int {
        // A null list or a position past the end falls back to the content row type; a null
        // entity also maps to it.
        return if ((mDataList?.size ?: 0) > position) {
            mDataList[position]?.viewType ?: SYSTEM_VIEW_CONTENT_TYPE
        } else SYSTEM_VIEW_CONTENT_TYPE
    }

    /**
     * Space and line rows get their own layouts but share one holder class below; the login row
     * has both its own layout and its own holder.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            SYSTEM_VIEW_CONTENT_TYPE -> R.layout.item_system_setting
            SYSTEM_VIEW_SPACE_TYPE -> R.layout.item_space_setting
            SYSTEM_VIEW_LINE_TYPE -> R.layout.item_line_setting
            SYSTEM_VIEW_LOGIN_TYPE -> R.layout.item_login_setting
            else -> R.layout.item_system_setting
        }
    }

    /**
     * A null holder or entity leaves the row untouched; space and line holders match neither
     * branch, so they show only their layout.
     */
    override fun bind(holder: BaseViewHolder?, entity: SystemSettingEntity?, position: Int) {
        holder?.let { p ->
            if (entity != null) {
                when (p) {
                    is ViewHolder -> {
                        // The ?. skips the write when the inflated layout has no tv_content view;
                        // the text passes through StringUtils.getEliminateDot before display.
                        p.tvContent?.text = StringUtils.getEliminateDot(entity.content)
                    }
                    is ViewLoginHolder -> {
                        p.tvContent?.text = StringUtils.getEliminateDot(entity.content)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself while the
        // parent still supplies layout params.
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return when (viewType) {
            SYSTEM_VIEW_CONTENT_TYPE -> ViewHolder(view)
            // These rows hold no view references, so one empty holder class serves both.
            SYSTEM_VIEW_SPACE_TYPE, SYSTEM_VIEW_LINE_TYPE -> ViewSpaceHolder(view)
            SYSTEM_VIEW_LOGIN_TYPE -> ViewLoginHolder(view)
            else -> ViewHolder(view)
        }
    }

    /**
     * Looks up tv_content once at creation so bind does not search the view tree for every row.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val tvContent: AppCompatTextView?

        init {
            tvContent = itemView.findViewById(R.id.tv_content)
        }
    }

    class ViewSpaceHolder(itemView: View) : BaseViewHolder(itemView) {

    }


    /**
     * Same lookup as ViewHolder, but a separate class, so bind matches it in its own branch.
     */
    class ViewLoginHolder(itemView: View) : BaseViewHolder(itemView) {

        val tvContent: AppCompatTextView?

        init {
            tvContent = itemView.findViewById(R.id.tv_content)
        }
    }

    companion object {
        /**
         * These values must stay distinct because getItemViewType, getLayoutId and
         * onCreateViewHolder all switch on them; 0 also serves as the fallback.
         */
        const val SYSTEM_VIEW_CONTENT_TYPE = 0

        const val SYSTEM_VIEW_SPACE_TYPE = 1

        const val SYSTEM_VIEW_LINE_TYPE = 2

        const val SYSTEM_VIEW_LOGIN_TYPE = 3
    }

}
