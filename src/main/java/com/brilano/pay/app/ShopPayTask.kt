/*
 * Starts an order payment chosen by a numeric type and reports success through the caller's block.
 * Each path builds a JSON order request and converts it with requestStartDateTransform. It then
 * fetches the server order through getPayOrder, which closes the HTTP dialog and shows any error
 * before returning null. For Alipay, the returned request string goes to repository.getAliPay, and
 * the parsed status decides the result. Network and payment calls run on the IO dispatcher inside
 * the scope from getCoroutineScope.
 */
package com.brilano.pay.app

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.brilano.base.ActivityStackManager
import com.brilano.pay.R
import com.brilano.pay.base.BasePayTask
import com.brilano.pay.entity.PayResult
import com.brilano.pay.entity.ShopPayEntity
import com.brilano.pay.entity.ShopPayResultEntity
import com.brilano.pay.repository.PayRepository
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class ShopPayTask : BasePayTask() {
    /**
     * Resolved lazily through Koin on first use, so a missing PayRepository binding fails at the
     * first payment rather than at construction.
     */
    private val repository: PayRepository by KoinJavaComponent.inject(PayRepository::class.java)

    /**
     * 获取支付宝支付结果
     */
    private suspend fun getAliPay(
        activity: Activity?,
        orderInfo: String?
    ): ShopPayResultEntity? {
        return withContext(Dispatchers.IO) {
            // Any exception from the payment call or the parsing becomes null, which aliPay
            // reports with its generic failure toast.
            runCatching {
                val aliPayResult: Map<String, String> = repository.getAliPay(activity, orderInfo)
                val payResult = PayResult(aliPayResult)
                val result = payResult.result
                val resultStatus = payResult.resultStatus
                val memo = payResult.memo
                // Only the exact status "9000" counts as success; every other value, including
                // null, builds a failed entity.
                val payStatus = TextUtils.equals(resultStatus, "9000")
                if (payStatus) {
                    ShopPayResultEntity(
                        isPaySuccess = true,
                        result = result,
                        message = activity?.getString(R.string.pay_success) + StringUtils.getNotNullParam(
                            memo
                        )
                    )
                } else {
                    ShopPayResultEntity(
                        isPaySuccess = false,
                        result = result,
                        message = activity?.getString(R.string.pay_failed) + StringUtils.getNotNullParam(
                            memo
                        )
                    )
                }
            }.getOrNull()
        }
    }

    /**
     * 获取后台支付订单
     */
    private suspend fun getPayOrder(body: RequestBody): ShopPayEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getPayOrder(body)
            }.getOrNull()
        }
        // Runs after the IO call returns, on the launching context, whether the request succeeded,
        // failed or threw.
        dismissHttpDialog()

        var payEntity: ShopPayEntity? = null
        result?.also {
            // A 200 response yields data, which may itself be null. A 401 response sends the user
            // to login. Any other code toasts the server message if it is non-empty. A null
            // result, meaning the call threw, shows the generic HTTP failure text.
            when (it.code) {
                200 -> payEntity = it.data
                401 -> {
                    // 未登录时跳转登录页，当前已在登录页时不跳转
                    val topActivity: FragmentActivity? = ActivityStackManager.getTopActivity()
                    // Matching on the class name's package keeps a login page that is already on
                    // top from being pushed again.
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(it.message)) {
                        ToastUtils.toast(it.message)
                    }
                }
            }
        } ?: run {
            ToastUtils.toast(
                ActivityStackManager.getTopActivity()?.getString(com.brilano.base.R.string.app_http_fail)
            )
        }
        return payEntity
    }

    override fun aliPay(activity: Activity?, orderNo: String?, block: (Boolean) -> Unit) {
        getCoroutineScope().launch {
            val json = JSONObject()
            json.put("from", "app")
            json.put("orderNo", orderNo)
            json.put("payChannel", "appAliPay")
            json.put("payType", "alipay")
            val requestBody: RequestBody = requestStartDateTransform(json.toString())
            // A failed order request has already shown its toast or login page, so Alipay is not
            // started.
            val payEntity: ShopPayEntity = getPayOrder(requestBody) ?: return@launch
            // The server-issued alipayRequest string is what gets handed to the payment call as
            // the order info.
            val payResult = getAliPay(activity, payEntity.alipayRequest)
            payResult?.also {
                // The block is only ever invoked with true here; a failure shows a toast and never
                // calls back.
                if (it.isPaySuccess) {
                    block(true)
                } else {
                    ToastUtils.toast(StringUtils.getNotNullParam(it.message))
                }
            } ?: run {
                // A null result means getAliPay caught an exception.
                ToastUtils.toast("支付失败")
            }
        }
    }

    override fun wxPay(activity: Activity?, orderNo: String?, block: (Boolean) -> Unit) {
    }

    override fun appPay(activity: Activity?, orderNo: String?, block: (Boolean) -> Unit) {
        getCoroutineScope().launch {
            val json = JSONObject()
            json.put("from", "app")
            json.put("orderNo", orderNo)
            json.put("payChannel", "weixinAppAndroid")
            json.put("payType", "yue")
            val requestBody: RequestBody = requestStartDateTransform(json.toString())
            val payEntity: ShopPayEntity? = getPayOrder(requestBody)
            // Unlike aliPay, success here means only that the order request returned a non-null
            // entity, and the block also receives false.
            block(payEntity != null)
        }
    }

    override fun payOrder(activity: Activity?, orderNo: String?, payType: Int, block: (Boolean) -> Unit) {
        // Type 2 maps to wxPay, 1 to aliPay and 3 to appPay; any other value does nothing and
        // never calls the block.
        when (payType) {
            2 -> {
                wxPay(activity, orderNo, block)
            }
            1 -> {
                aliPay(activity, orderNo, block)
            }
            3 -> {
                appPay(activity, orderNo, block)
            }
            else -> {
            }
        }
    }
}
