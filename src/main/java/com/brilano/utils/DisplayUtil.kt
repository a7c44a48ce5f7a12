/*
 * Converts dp to pixels with rounding: 10 dp at density 1.5 gives 15.
 */
package com.brilano.utils

import android.content.Context

object DisplayUtil {
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
