/*
 * Provides a throttling wrapper for click listeners and a text view that applies it to any
 * listener set on it. The wrapper drops clicks that arrive less than CLICK_INTERVAL after the last
 * accepted one.
 */
package com.brilano.common.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Measured in milliseconds, the unit of SystemClock.elapsedRealtime.
 */
private const val CLICK_INTERVAL = 500L

/** Passes on no second click within CLICK_INTERVAL of the last one passed on. */
internal fun View.OnClickListener.avoidRepeat(): View.OnClickListener {
    // Starting at minus the interval lets the very first click through. Because elapsedRealtime is
    // never negative, now minus this is at least 500.
    var lastClick = -CLICK_INTERVAL
    return View.OnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Example: after a click is accepted at 1000 ms, a click at 1300 is dropped (300 < 500)
        // and one at 1500 passes. Each wrapper keeps its own lastClick.
        if (now - lastClick >= CLICK_INTERVAL) {
            lastClick = now
            onClick(view)
        }
    }
}

class AvoidRepeatClickTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener?.avoidRepeat())
    }
}
