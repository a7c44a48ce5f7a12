// Stand-in for the Alipay SDK's PayTask (a billing service): it answers every payment unpaid
// (resultStatus 6001). Only a test's own call to setPaidForTest makes it answer paid (9000).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity?) {

    companion object {
        private var paid = false

        @JvmStatic
        fun setPaidForTest(isPaid: Boolean) {
            paid = isPaid
        }
    }

    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): Map<String, String> =
        if (paid && !orderInfo.isNullOrEmpty()) {
            mapOf("resultStatus" to "9000", "result" to orderInfo, "memo" to "")
        } else {
            mapOf("resultStatus" to "6001", "result" to "", "memo" to "用户中途取消")
        }
}
