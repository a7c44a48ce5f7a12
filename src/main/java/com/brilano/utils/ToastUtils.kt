/*
 * Shows a short toast from the application context; null or empty text shows nothing.
 */
package com.brilano.utils

import android.widget.Toast
import com.brilano.base.BaseApplication

object ToastUtils {
    fun toast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(BaseApplication.instance, message, Toast.LENGTH_SHORT).show()
    }
}
