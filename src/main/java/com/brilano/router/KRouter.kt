package com.brilano.router

import com.alibaba.android.arouter.launcher.ARouter
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseApplication

/**
 * Opens a route through ARouter from the top activity, putting each parameter in the intent by its
 * type.
 */
object KRouter {
    private val router: ARouter by lazy {
        ARouter.init(BaseApplication.instance)
        ARouter.getInstance()
    }

    fun push(path: String, params: Map<String, Any?>? = null) {
        val postcard = router.build(path)
        params?.forEach { (key, value) ->
            when (value) {
                is Int -> postcard.withInt(key, value)
                is Boolean -> postcard.withBoolean(key, value)
                else -> postcard.withString(key, value?.toString())
            }
        }
        postcard.navigation(ActivityStackManager.getTopActivity() ?: BaseApplication.instance)
    }

    fun pushUnionLogin() {
        push("/module_login/union_login_activity")
    }
}
