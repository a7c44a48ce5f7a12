/*
 * A view model that sends order requests (list, recommendations, address change, refund, cancel,
 * take, delete) through OrderRepository and passes successful results to caller callbacks. Each
 * public method builds a parameter map or JSON string, passes it through
 * requestStartDateTransform, launches on viewModelScope and awaits a private suspend helper. Each
 * helper runs the repository call on Dispatchers.IO inside runCatching, dismisses the HTTP dialog,
 * then branches on the response code. A 200 code yields a value. A 401 code opens the union login
 * screen, and any other code shows the server message. A thrown exception or null response shows a
 * generic failure toast, and all of these failure paths yield null.
 */
package com.brilano.order.viewmodel

import androidx.lifecycle.viewModelScope
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseResultData
import com.brilano.base.BaseViewModel
import com.brilano.base.R
import com.brilano.common.entity.ShopOutEntity
import com.brilano.order.entity.OrderOutEntity
import com.brilano.order.repository.OrderRepository
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Holds no mutable state of its own; every request is independent and scoped to viewModelScope, so
 * pending calls end when the view model is cleared.
 */
class OrderViewModel(private val repository: OrderRepository) : BaseViewModel() {

    /**
     * Yields bean.data on code 200 and null otherwise. Exceptions from the repository are caught
     * by runCatching, so getOrNull() is null both for a thrown error and for a null response.
     */
    private suspend fun getOrderList(map: MutableMap<String, String>) =
        withContext(Dispatchers.IO) { runCatching { repository.getOrderList(map) } }.let {
            val mData = it.getOrNull()
            // Runs before the code is inspected so the dialog closes on every outcome, including
            // network failure.
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean.data
                    401 -> {
                        // Skips the login redirect when the top activity's class name contains the
                        // login package, so the login screen is not pushed again over itself; with
                        // no top activity nothing is opened.
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        // Server errors with an empty message fail silently; the caller still
                        // receives null.
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                // Reached when the request threw or the repository returned null; the text comes
                // from the top activity's resources.
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * Same handling as getOrderList, yielding the recommendation payload on code 200.
     */
    private suspend fun getRecommendList(map: MutableMap<String, String>) =
        withContext(Dispatchers.IO) { runCatching { repository.getRecommendList(map) } }.let {
            val mData = it.getOrNull()
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean.data
                    401 -> {
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * The 200 branch evaluates to true, so the result is true or null and never false.
     */
    private suspend fun getUpdateOrderAddress(addressJson: RequestBody) =
        withContext(Dispatchers.IO) { runCatching { repository.getUpdateOrderAddress(addressJson) } }.let {
            val mData = it.getOrNull()
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean.code == 200
                    401 -> {
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * Yields the whole response bean on 200, not just its data, so orderRefund can read the code
     * itself.
     */
    private suspend fun getOrderRefund(orderRefundJson: RequestBody) =
        withContext(Dispatchers.IO) { runCatching { repository.getOrderRefund(orderRefundJson) } }.let {
            val mData = it.getOrNull()
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean
                    401 -> {
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * Like getUpdateOrderAddress, this yields true on 200 and null for every failure.
     */
    private suspend fun getCancelOrder(map: MutableMap<String, String>) =
        withContext(Dispatchers.IO) { runCatching { repository.getCancelOrder(map) } }.let {
            val mData = it.getOrNull()
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean.code == 200
                    401 -> {
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * Takes a request body and yields the response data on code 200.
     */
    private suspend fun getTakeOrder(returnJson: RequestBody) =
        withContext(Dispatchers.IO) { runCatching { repository.getTakeOrder(returnJson) } }.let {
            val mData = it.getOrNull()
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean.data
                    401 -> {
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * Overload taking a parameter map; unlike the body version it yields the whole bean on 200.
     */
    private suspend fun getTakeOrder(map: MutableMap<String, String>) =
        withContext(Dispatchers.IO) { runCatching { repository.getTakeOrder(map) } }.let {
            val mData = it.getOrNull()
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean
                    401 -> {
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * Yields true on 200 or null on failure, so deleteOrder only needs a truthiness check.
     */
    private suspend fun getDeleteOrder(map: MutableMap<String, String>) =
        withContext(Dispatchers.IO) { runCatching { repository.getDeleteOrder(map) } }.let {
            val mData = it.getOrNull()
            dismissHttpDialog()
            if (mData != null) mData.let { bean ->
                when (bean.code) {
                    200 -> bean.code == 200
                    401 -> {
                        ActivityStackManager.getTopActivity()?.let { topActivity ->
                            if (!topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                                KRouter.pushUnionLogin()
                            }
                        }
                        null
                    }
                    else -> {
                        if (!StringUtils.isEmpty(bean.message)) {
                            ToastUtils.toast(bean.message)
                        }
                        null
                    }
                }
            } else {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                null
            }
        }

    /**
     * Fetches one page of 12 orders; block runs only when the helper yields non-null data, so on
     * any failure the caller gets no callback.
     */
    fun orderList(page: Int, type: Int, keyWard: String?, isNeedDialog: Boolean, block: (OrderOutEntity) -> Unit) {
        val map = mutableMapOf<String, String>()
        map["limit"] = "12"
        // The keywords parameter is omitted entirely for a null or empty search term rather than
        // sent blank.
        if (!StringUtils.isEmpty(keyWard)) {
            map["keywords"] = StringUtils.getNotNullParam(keyWard)
        }
        map["page"] = page.toString()
        // Tab type 4 is sent to the server as -3, all others unchanged; for example type 4 becomes
        // "-3" and type 2 stays "2".
        map["type"] = (if (type == 4) -3 else type).toString()
        viewModelScope.launch {
            val result = getOrderList(requestStartDateTransform(map, isNeedDialog))
            if (result != null) {
                block(result)
            }
        }
    }

    /**
     * Requests 60 items per page without a loading dialog. Unlike the other methods, block is
     * called even when the result is null, so the caller is always notified.
     */
    fun recommendList(page: Int = 0, block: (ShopOutEntity?) -> Unit) {
        val map = mutableMapOf<String, String>()
        map["limit"] = "60"
        map["page"] = page.toString()
        viewModelScope.launch {
            val data = getRecommendList(requestStartDateTransform(map, false))
            block(data)
        }
    }

    /**
     * Sends addressId and orderId as a JSON body. Because the helper never yields false, block is
     * only ever called with true.
     */
    fun updateOrderAddress(addressId: String?, orderId: String?, block: (Boolean) -> Unit) {
        val addressJson = JSONObject()
        addressJson.put("addressId", StringUtils.getNotNullParam(addressId))
        addressJson.put("orderId", StringUtils.getNotNullParam(orderId))
        viewModelScope.launch {
            val result =
                getUpdateOrderAddress(requestStartDateTransform(addressJson.toString()))
            if (result != null) {
                block(result)
            }
        }
    }

    /**
     * Sends the refund request with keys id, uni (the order id) and text. The reason text defaults
     * to a fixed Chinese refund label when not supplied.
     */
    fun orderRefund(
        id: Int? = 0,
        orderId: String?,
        text: String? = "订单退款",
        block: (Boolean) -> Unit
    ) {
        val orderRefundJson = JSONObject()
        // With org.json, putting a null value removes the key, so an explicit null id leaves "id"
        // out of the body.
        orderRefundJson.put("id", id)
        orderRefundJson.put("uni", StringUtils.getNotNullParam(orderId))
        orderRefundJson.put("text", StringUtils.getNotNullParam(text))
        viewModelScope.launch {
            getOrderRefund(requestStartDateTransform(orderRefundJson.toString()))?.let {
                // The helper already returns the bean only for code 200, so this check passes
                // whenever a bean arrives. Failures never invoke block, so the caller sees no
                // false.
                if (it.code == 200) {
                    block(true)
                }
            }
        }
    }

    fun cancelOrder(id: Int?, block: (Boolean) -> Unit) {
        val map = mutableMapOf<String, String>()
        // A null id is sent as "0"; for example cancelOrder(null) sends id=0 rather than skipping
        // the request.
        map["id"] = (id ?: 0).toString()
        viewModelScope.launch {
            // A null result means failure and is skipped by let, so block runs only with true.
            getCancelOrder(requestStartDateTransform(map))?.let {
                if (it) {
                    block(true)
                }
            }
        }
    }

    fun takeOrder(id: Int?, block: (Boolean) -> Unit) {
        val map = mutableMapOf<String, String>()
        // Same null-to-zero rule as cancelOrder.
        map["id"] = (id ?: 0).toString()
        viewModelScope.launch {
            val data = getTakeOrder(requestStartDateTransform(map))
            // The safe call makes this false when the helper returned null, so block fires only on
            // a confirmed 200.
            if (data?.code == 200) {
                block(true)
            }
        }
    }

    fun deleteOrder(id: Int?, block: (Boolean) -> Unit) {
        val map = mutableMapOf<String, String>()
        // A null id is sent as "0", matching cancelOrder and takeOrder.
        map["id"] = (id ?: 0).toString()
        viewModelScope.launch {
            // Only a true result reaches block; failure produces no callback.
            getDeleteOrder(requestStartDateTransform(map))?.let {
                if (it) {
                    block(true)
                }
            }
        }
    }
}
