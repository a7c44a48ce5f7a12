package com.brilano.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.brilano.shop.databinding.ViewShopDetailCommentBinding
import com.brilano.view.base.BaseLinearLayout

/** A product's comments on its page: their count and two of them. */
class ShopDetailCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseLinearLayout<ViewShopDetailCommentBinding>(context, attrs) {
    override fun createView(): ViewShopDetailCommentBinding =
        ViewShopDetailCommentBinding.inflate(LayoutInflater.from(context), this, true)
}
