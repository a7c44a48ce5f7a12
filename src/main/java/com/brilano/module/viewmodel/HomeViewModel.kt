/*
 * Loads home-screen data: title data, a recommended shop list and a sorted shop list, each handed
 * to a caller-supplied callback. Each public method launches a coroutine in viewModelScope, builds
 * its parameter map through requestStartDateTransform, and awaits one of three private fetchers.
 * The fetchers follow one pattern: run the repository call on the IO dispatcher inside
 * runCatching, dismiss the HTTP dialog, then return data only for code 200. Code 401 routes to
 * login, and other failures show as toasts, so callbacks get null whenever a request fails.
 */
package com.brilano.module.viewmodel

import androidx.lifecycle.viewModelScope
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseResultData
import com.brilano.base.BaseViewModel
import com.brilano.base.R
import com.brilano.common.entity.ShopOutEntity
import com.brilano.module.entity.HomeTitleDataEntity
import com.brilano.module.repository.HomeRepository
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(private val repository: HomeRepository) : BaseViewModel() {
    /**
     * Returns the payload only on code 200, and every other outcome yields null. runCatching turns
     * a thrown exception into a failed Result, so getOrNull maps both exceptions and a null
     * response to null, which reaches the generic failure toast branch.
     */
    private suspend fun getHomeData(map: Map<String, String>): HomeTitleDataEntity? {
        var homeDataEntity: HomeTitleDataEntity? = null
        val httpResponseInfo = withContext(Dispatchers.IO) { runCatching { repository.getHomeData(map) } }
        val result = httpResponseInfo.getOrNull()
        // Runs after the IO work returns, whether it succeeded or threw, so a dialog shown for
        // this request closes on every path.
        dismissHttpDialog()
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    homeDataEntity = result.data
                }
                401 -> {
                    // Send the user to login unless a login page is already on top
                    val currentActivity = ActivityStackManager.getTopActivity()
                    // Matching on the login package prefix in the class name keeps repeated 401
                    // responses from stacking login screens. With no top activity, nothing is
                    // pushed.
                    if (currentActivity != null && !currentActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    // Codes other than 200 and 401 show the server's message, and stay silent when
                    // it is empty.
                    if (!StringUtils.isEmpty(result.message)) {
                        ToastUtils.toast(result.message)
                    }
                }
            }
        } else if (result == null) {
            // The failure text is resolved through the top activity's resources.
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
        }
        return homeDataEntity
    }

    /**
     * Same flow as getHomeData, against the recommendation call.
     */
    private suspend fun getHomeRecommendList(map: Map<String, String>): ShopOutEntity? {
        var shopOutEntity: ShopOutEntity? = null
        val httpResponseInfo = withContext(Dispatchers.IO) { runCatching { repository.getHomeRecommendList(map) } }
        val result = httpResponseInfo.getOrNull()
        dismissHttpDialog()
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    shopOutEntity = result.data
                }
                401 -> {
                    val currentActivity = ActivityStackManager.getTopActivity()
                    if (currentActivity != null && !currentActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message)) {
                        ToastUtils.toast(result.message)
                    }
                }
            }
        } else if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
        }
        return shopOutEntity
    }

    /**
     * Same flow as getHomeData, against the sorted shop list call.
     */
    private suspend fun getSortShopList(map: Map<String, String>): ShopOutEntity? {
        var shopOutEntity: ShopOutEntity? = null
        val httpResponseInfo = withContext(Dispatchers.IO) { runCatching { repository.getSortShopList(map) } }
        val result = httpResponseInfo.getOrNull()
        dismissHttpDialog()
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    shopOutEntity = result.data
                }
                401 -> {
                    val currentActivity = ActivityStackManager.getTopActivity()
                    if (currentActivity != null && !currentActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message)) {
                        ToastUtils.toast(result.message)
                    }
                }
            }
        } else if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
        }
        return shopOutEntity
    }

    fun homeData(isNeedLoadDialog: Boolean = false, block: (HomeTitleDataEntity?) -> Unit) {
        // viewModelScope runs on the main dispatcher, so block is invoked on the main thread after
        // the IO work finishes, and not at all if the ViewModel is cleared first.
        viewModelScope.launch {
            // Only this request lets the caller ask for the loading dialog, while both list
            // requests pass false.
            val params = requestStartDateTransform(hashMapOf(), isNeedLoadDialog)
            val nav = getHomeData(params)
            block(nav)
        }
    }

    fun homeRecommendList(page: Int, block: (ShopOutEntity?) -> Unit) {
        viewModelScope.launch {
            // Page size is fixed at 12. For page 3, the map holds limit "12" and page "3" before
            // requestStartDateTransform.
            val params = requestStartDateTransform(hashMapOf(Pair("limit", "12")).apply {
                this["page"] = page.toString()
            }, false)
            val shopOutEntity = getHomeRecommendList(params)
            // Receives null on any failure, so callers cannot tell a failed page from a missing
            // one by this value alone.
            block(shopOutEntity)
        }
    }

    fun sortShopList(page: Int, block: (ShopOutEntity?) -> Unit) {
        viewModelScope.launch {
            // Same paging parameters as homeRecommendList.
            val params = requestStartDateTransform(hashMapOf(Pair("limit", "12")).apply {
                this["page"] = page.toString()
            }, false)
            val shopOutEntity = getSortShopList(params)
            block(shopOutEntity)
        }
    }
}
