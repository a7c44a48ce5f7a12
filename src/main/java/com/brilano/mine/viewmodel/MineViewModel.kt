/*
 * Runs three account calls for this screen: cancelling the account, logging out and loading a
 * paged recommendation list. Each public method builds a request map, passes it through
 * requestStartDateTransform and launches in viewModelScope. A private suspend helper calls the
 * repository on the IO dispatcher, dismisses the HTTP dialog and reads the BaseResultData. Code
 * 200 yields a result, 401 opens login unless a login activity is on top, other codes toast the
 * server message, and a thrown exception toasts a generic failure. Every helper returns null on
 * any non-200 path.
 */
package com.brilano.mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseResultData
import com.brilano.base.BaseViewModel
import com.brilano.common.entity.ShopOutEntity
import com.brilano.mine.repository.MineRepository
import com.brilano.provider.UserProvider
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel(private val repository: MineRepository) : BaseViewModel() {
    /**
     * Calls block only when the server returned 200, and then always with true, because the
     * helper's only non-null result is the 200 check.
     */
    fun cancelAccount(block: (Boolean) -> Unit) {
        val request = HashMap<String, String>()

        viewModelScope.launch{
            val isCancel = getCancelAccount(requestStartDateTransform(request))
            // On failure the stored user data is kept and block is never called, so the caller
            // gets no signal that the call failed.
            if(isCancel == null) return@launch
            // User data is cleared before block runs, so the callback already sees the signed-out
            // state.
            UserProvider.instance?.clearUserDate()
            block.invoke(isCancel)
        }
    }

    private suspend fun getCancelAccount(request: Map<String, String?>): Boolean? {
        val response = withContext(Dispatchers.IO) {
            // Any exception from the repository becomes a null response, which the null branch
            // below turns into the generic failure toast.
            runCatching {
                repository.getCancelAccount(request)
            }.getOrNull()
        }
        // Runs after withContext returns, on the launching context, for success and failure alike.
        dismissHttpDialog()
        when (response) {
            is BaseResultData<*> -> {
                // A missing code is treated as a failure; it is not a 401, so it falls through to
                // the message toast.
                if (response.code == null || response.code != 200) {
                    if (response.code != null && response.code == 401) {
                        // Token no longer valid: open login unless a login screen is already on top
                        val activity = ActivityStackManager.getTopActivity() ?: return null
                        // Substring match on the class name, so any activity in that package stops
                        // a second login screen from being pushed.
                        if (activity.javaClass.name.contains("com.brilano.login.activity")) return null
                        KRouter.pushUnionLogin()
                    } else {
                        if (!StringUtils.isEmpty(response.message))
                            ToastUtils.toast(response.message)
                    }
                } else {
                    // Always true here, since this branch is only reached when the code is 200.
                    return response.code == 200
                }
            }
            null -> {
                val activity = ActivityStackManager.getTopActivity()
                // If no activity is on top, the toast receives null instead of the failure text.
                ToastUtils.toast(activity?.getString(com.brilano.base.R.string.app_http_fail))
            }
        }
        return null
    }

    /**
     * Follows the same success-only callback and data-clearing order as cancelAccount.
     */
    fun loginOut(block: (Boolean) -> Unit) {
        val request = HashMap<String, String>()

        viewModelScope.launch {
            val isSuccess = getLoginOut(requestStartDateTransform(request))
            if (isSuccess == null) return@launch
            UserProvider.instance?.clearUserDate()
            block.invoke(isSuccess)
        }
    }

    /**
     * Same status handling as getCancelAccount, including the 401 login redirect and the toasts.
     */
    private suspend fun getLoginOut(request: Map<String, String?>): Boolean? {
        val response = withContext(Dispatchers.IO) {
            runCatching {
                repository.getLoginOut(request)
            }.getOrNull()
        }
        dismissHttpDialog()
        when (response) {
            is BaseResultData<*> -> {
                if (response.code == null || response.code != 200) {
                    if (response.code != null && response.code == 401) {
                        // Token no longer valid: open login unless a login screen is already on top
                        val activity = ActivityStackManager.getTopActivity() ?: return null
                        if (activity.javaClass.name.contains("com.brilano.login.activity")) return null
                        KRouter.pushUnionLogin()
                    } else {
                        if (!StringUtils.isEmpty(response.message))
                            ToastUtils.toast(response.message)
                    }
                } else {
                    return response.code == 200
                }
            }
            null -> {
                val activity = ActivityStackManager.getTopActivity()
                ToastUtils.toast(activity?.getString(com.brilano.base.R.string.app_http_fail))
            }
        }
        return null
    }

    fun recommendList(page: Int = 0, block: (ShopOutEntity?) -> Unit) {
        // The request asks for 60 items per page, and page defaults to 0.
        val request = HashMap<String, String>()
        request["limit"] = "60"
        request["page"] = page.toString()

        viewModelScope.launch {
            // Unlike the account calls, block is always invoked, receiving null for every failure,
            // so the caller must handle null.
            block.invoke(getRecommendList(requestStartDateTransform(request)))
        }
    }

    private suspend fun getRecommendList(request: Map<String, String?>): ShopOutEntity? {
        val response = withContext(Dispatchers.IO) {
            runCatching {
                repository.getRecommendList(request)
            }.getOrNull()
        }
        dismissHttpDialog()
        when (response) {
            is BaseResultData<*> -> {
                if (response.code == null || response.code != 200) {
                    if (response.code != null && response.code == 401) {
                        // Token no longer valid: open login unless a login screen is already on top
                        val activity = ActivityStackManager.getTopActivity() ?: return null
                        if (activity.javaClass.name.contains("com.brilano.login.activity")) return null
                        KRouter.pushUnionLogin()
                    } else {
                        if (!StringUtils.isEmpty(response.message))
                            ToastUtils.toast(response.message)
                    }
                } else {
                    // Only a 200 response returns data, and that data may itself be null.
                    return response.data
                }
            }
            null -> {
                val activity = ActivityStackManager.getTopActivity()
                ToastUtils.toast(activity?.getString(com.brilano.base.R.string.app_http_fail))
            }
        }
        return null
    }

}
