/*
 * Base screen that builds its view binding, sets the binding's root as content and then runs the
 * subclass hooks in a fixed order: createView, initActivity, initListener, and getDelayData when
 * isInitDelayData is true. The translucent status flag is applied before any content is set.
 */
package com.brilano.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<B : ViewBinding?> : AppCompatActivity() {
    var mBinding: B? = null

    abstract val className: String

    /** When true, getDelayData runs once the first frame has been posted. */
    open val isInitDelayData: Boolean
        get() = false

    abstract fun createView(layoutInflater: LayoutInflater): B

    abstract fun initActivity(savedInstanceState: Bundle?)

    abstract fun initListener()

    open fun translucentStatusBar(): Boolean = false

    open fun getDelayData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (translucentStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val binding = createView(layoutInflater)
        mBinding = binding
        // B may be a nullable type, so a null binding is allowed and leaves no content set here.
        binding?.let { setContentView(it.root) }
        // mBinding is already set when initActivity runs, and initListener runs afterwards, so
        // listeners can use views prepared there.
        initActivity(savedInstanceState)
        initListener()
        if (isInitDelayData) {
            // Posting to the decor view's queue makes getDelayData run after onCreate returns
            // instead of inside it.
            window.decorView.post { getDelayData() }
        }
    }

    /**
     * Finishes every other tracked activity, which this one now hides.
     */
    fun finishCurrentHiddenActivity() {
        ActivityStackManager.activities.filter { it !== this }.forEach { it.finish() }
    }
}
