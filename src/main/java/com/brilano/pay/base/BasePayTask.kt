package com.brilano.pay.base

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.brilano.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Pays an order by a pay type; the task runs its requests in its own scope.
 */
abstract class BasePayTask : BaseViewModel() {
    fun getCoroutineScope(): CoroutineScope = viewModelScope

    abstract fun aliPay(activity: Activity?, orderNo: String?, block: (Boolean) -> Unit)

    abstract fun wxPay(activity: Activity?, orderNo: String?, block: (Boolean) -> Unit)

    abstract fun appPay(activity: Activity?, orderNo: String?, block: (Boolean) -> Unit)

    abstract fun payOrder(activity: Activity?, orderNo: String?, payType: Int, block: (Boolean) -> Unit)
}
