/*
 * Clips every draw to a rounded rectangle the size of the view.
 */
package com.brilano.rclayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view with rounded corners. */
class RCImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    /**
     * 8 dp in pixels, which is 16 at density 2.
     */
    private val mRadius = 8 * resources.displayMetrics.density
    private val mClipPath = Path()

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on each draw so that it follows size changes.
        mClipPath.reset()
        mClipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), mRadius, mRadius, Path.Direction.CW)
        // The clip must come before super.onDraw to affect the image.
        canvas.clipPath(mClipPath)
        super.onDraw(canvas)
    }
}
