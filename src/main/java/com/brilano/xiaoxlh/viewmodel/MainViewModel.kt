/*
 * Loads the default shipping address on viewModelScope and hands it to a callback. The public
 * method prepares the request parameters. The private method runs the Retrofit call on the IO
 * dispatcher and maps the response code to data, a login redirect or a toast. It returns null in
 * every case except code 200.
 */
package com.brilano.xiaoxlh.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseResultData
import com.brilano.base.BaseViewModel
import com.brilano.base.R
import com.brilano.common.entity.ShopAddressEntity
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import com.brilano.xiaoxlh.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(private val repository: MainRepository):BaseViewModel() {

    /**
     * runCatching captures any exception from the call, so a failed request becomes a null result
     * instead of propagating into the coroutine.
     */
    private suspend fun getDefaultAddress(map: Map<String, String>): ShopAddressEntity? {
        val requestResult = withContext(Dispatchers.IO) {
            runCatching { repository.getDefaultAddress(map) }
        }
        val resultData = requestResult.getOrNull()
        // Runs for every outcome, success or failure, before the response code is examined.
        this.dismissHttpDialog()
        when (resultData) {
            is BaseResultData<*> -> {
                when {
                    //请求成功
                    resultData.code == 200 ->{
                        return resultData.data
                    }
                    // On 401 the code routes to unified login unless the top activity's class name
                    // is in the login package, so an open login screen is not pushed again. No top
                    // activity means no redirect.
                    resultData.code == 401 -> {
                        val activity: Activity? = ActivityStackManager.getTopActivity()
                        when(activity){
                            null->{}
                            else->{
                                if (!activity.javaClass.name.contains("com.brilano.login.activity")){
                                    KRouter.pushUnionLogin()
                                }
                            }
                        }
                    }
                    //请求失败提示信息
                    else -> if (!StringUtils.isEmpty(resultData.message)) resultData.message?.let { ToastUtils.toast(it) }
                }
            }
            // A null result here means the request threw; the toast text comes from the top
            // activity's string resource.
            null -> ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
        }
        return null
    }

    /*** 获取默认收货地址 */
    fun shopDefaultAddress(block:(ShopAddressEntity?)->Unit) {
        //默认请求参数
        val defaultParams = HashMap<String, String>()
        // block runs once the request finishes, on viewModelScope's main dispatcher, and receives
        // null for any non-200 or failed result.
        viewModelScope.launch {
            val requestMap = requestStartDateTransform(defaultParams, false)
            val shopAddressEntity = getDefaultAddress(requestMap)
            block(shopAddressEntity)
        }
    }

}
