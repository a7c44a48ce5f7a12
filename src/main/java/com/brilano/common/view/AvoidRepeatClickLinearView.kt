/*
 * LinearLayout that wraps each click listener with avoidRepeat. Clicks within CLICK_INTERVAL of
 * the last accepted one are dropped, and setting null clears the listener.
 */
package com.brilano.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AvoidRepeatClickLinearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener?.avoidRepeat())
    }
}
