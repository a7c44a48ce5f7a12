/*
 * Shorthand setters: GONE hides a view and frees its layout space, and VISIBLE shows it.
 */
package com.brilano.common.extension

import android.view.View

fun View.hasGone() {
    visibility = View.GONE
}

fun View.hasVisibility() {
    visibility = View.VISIBLE
}
