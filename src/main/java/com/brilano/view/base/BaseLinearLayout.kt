/*
 * Base LinearLayout whose constructor first builds the subclass's view binding, then calls
 * initView and then initListener, so both hooks can already use binding.
 */
package com.brilano.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

abstract class BaseLinearLayout<B : ViewBinding> : LinearLayout {
    lateinit var binding: B

    abstract fun createView(): B

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Runs inside the base constructor, so subclass property initializers have not run yet.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        binding = createView()
        initView(context, attrs)
        initListener()
    }

    open fun initView(context: Context, attrs: AttributeSet?) {}

    open fun initListener() {}
}
