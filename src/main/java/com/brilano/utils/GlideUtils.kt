/*
 * Loads a URL into an image view through Glide; a null view does nothing.
 */
package com.brilano.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {
    fun displayImage(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        Glide.with(imageView).load(url).into(imageView)
    }
}
