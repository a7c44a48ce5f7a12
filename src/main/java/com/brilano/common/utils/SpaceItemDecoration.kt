package com.brilano.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of a vertical list by space, their sides by sideSpace; includeEdge also spaces
 * the top of the first row.
 */
class SpaceItemDecoration(private val space: Int, private val sideSpace: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = sideSpace
        outRect.right = sideSpace
        outRect.top = if (position == 0 && !includeEdge) 0 else space
    }
}
