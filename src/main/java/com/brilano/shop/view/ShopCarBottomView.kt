package com.brilano.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A part of a shop screen, laid out by that screen's layout. */
class ShopCarBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
