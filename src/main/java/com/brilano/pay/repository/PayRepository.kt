package com.brilano.pay.repository

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.brilano.pay.service.PayService
import okhttp3.RequestBody

class PayRepository(private val api: PayService) {
    suspend fun getPayOrder(body: RequestBody) = api.getPayOrder(body)

    /** Hands the order string to the Alipay SDK and returns its answer. */
    fun getAliPay(activity: Activity?, orderInfo: String?): Map<String, String> =
        PayTask(activity).payV2(orderInfo, true)
}
