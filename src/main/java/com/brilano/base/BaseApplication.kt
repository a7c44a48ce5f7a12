/*
 * Publishes the running Application through the companion's instance once onCreate runs.
 * initRefresh installs the default load-more footer for SmartRefreshLayout.
 */
package com.brilano.base

import android.app.Application
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class BaseApplication : Application() {

    companion object {
        /**
         * Because this is lateinit, reading it before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /**
     * Every SmartRefreshLayout loads more through a classic footer.
     */
    fun initRefresh() {
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
