/*
 * Fragment base that creates its view binding in onCreateView and runs initFragment, initListener
 * and actionsOnViewInflate in that order once the view exists. It drops the binding in
 * onDestroyView. It also tracks whether the page is resumed, splits resumes into the first one and
 * later ones, and keeps the fragment registered with the default EventBus from onCreate to
 * onDestroy when isShouldEventBus returns true.
 */
package com.brilano.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<B : ViewBinding> : Fragment() {
    var mBinding: B? = null

    /** True while the page is resumed, that is shown to the user. */
    var mIsShowPage = false

    /**
     * This flag lives as long as the fragment, not its view. A view rebuilt from the back stack
     * therefore gets onNoFirstResume, not onFirstResume.
     */
    private var mIsFirstResume = true

    abstract fun createView(layoutInflater: LayoutInflater, container: ViewGroup?): B

    abstract fun initFragment(view: View, savedInstanceState: Bundle?)

    abstract fun initListener()

    open fun actionsOnViewInflate() {}

    open fun isShouldEventBus(): Boolean = false

    open fun onFirstResume() {}

    open fun onNoFirstResume() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isShouldEventBus must return the same answer here and in onDestroy, so that register and
        // unregister stay paired.
        if (isShouldEventBus()) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createView(inflater, container)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment(view, savedInstanceState)
        initListener()
        actionsOnViewInflate()
    }

    override fun onResume() {
        super.onResume()
        mIsShowPage = true
        if (mIsFirstResume) {
            mIsFirstResume = false
            onFirstResume()
        } else {
            // This branch covers every resume after the first, such as returning from another
            // screen.
            onNoFirstResume()
        }
    }

    override fun onPause() {
        super.onPause()
        mIsShowPage = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here. Code that runs later,
        // such as a late network callback, sees null.
        mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy, not onDestroyView, so events are still delivered
        // while the fragment waits on the back stack without a view.
        if (isShouldEventBus()) EventBus.getDefault().unregister(this)
    }
}
