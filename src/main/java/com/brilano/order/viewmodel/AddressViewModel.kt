/*
 * Exposes the shipping-address calls (detail, paged list, region list, delete, save, set default,
 * change an order's address) to screens through callback-style public methods. Each public method
 * builds its parameters, turns them into a request value with requestStartDateTransform on
 * viewModelScope, and passes it to a private suspend helper. The helper calls AddressRepository on
 * the IO dispatcher and maps the response to a value or null. Failures, 401 responses and server
 * messages are handled inside the helper, so callers only see data on success.
 */
package com.brilano.order.viewmodel

import androidx.lifecycle.viewModelScope
import cn.addapp.pickers.entity.Province
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseViewModel
import com.brilano.base.R
import com.brilano.common.entity.CommonPageEntity
import com.brilano.common.entity.ShopAddressEntity
import com.brilano.order.repository.AddressRepository
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps no state of its own between calls; every request depends only on its arguments and the
 * injected repository.
 */
class AddressViewModel(private val repository: AddressRepository) :
    BaseViewModel() {

    /**
     *地址详情
     */
    private suspend fun getAddressDetail(id: String): ShopAddressEntity? {
        // The repository call runs on Dispatchers.IO, and runCatching turns any thrown exception
        // into null through getOrNull. The code after withContext resumes on the caller's context,
        // which for viewModelScope is the main thread, so the toasts and callbacks run there.
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getAddressDetail(id)
            }
        }.getOrNull()
        // Null here means the call threw, for example a network or parse error. It differs from a
        // server error reply and gets the generic app_http_fail toast.
        if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            return null
        }
        // Only code 200 yields data; 401 and every other code end in the final return null. For
        // example, a reply with code 500 and message "busy" toasts "busy" and returns null.
        when (result.code) {
            200 -> return result.data
            401 -> {
                ActivityStackManager.getTopActivity()?.let {
                    // The check compares the top activity's class name with the login package so
                    // that a login screen is not pushed again while one is already on top. If
                    // there is no top activity, nothing happens.
                    if (!it::class.java.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
            }
            else -> {
                //其他提示用户
                if (!StringUtils.isEmpty(result.message)) {
                    ToastUtils.toast(result.message)
                }
            }
        }
        // Reached for 401 and for non-200 codes; the caller cannot tell these cases from a
        // transport failure.
        return null
    }


    /**
     *地址列表
     */
    private suspend fun getAddressList(map: MutableMap<String, String>): CommonPageEntity<List<ShopAddressEntity>>? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getAddressList(map)
            }
        }.getOrNull()
        // The dialog is dismissed before the result is checked, so it closes on success, failure
        // and error replies alike.
        dismissHttpDialog()
        if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            return null
        }
        when (result.code) {
            200 -> return result.data
            401 -> {
                ActivityStackManager.getTopActivity()?.let {
                    if (!it::class.java.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
            }
            else -> {
                //其他提示用户
                if (!StringUtils.isEmpty(result.message)) {
                    ToastUtils.toast(result.message)
                }
            }
        }
        return null
    }


    /**
     *获取城市列表
     */
    private suspend fun getCityList(map: MutableMap<String, String>): List<Province>? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getCityList(map)
            }
        }.getOrNull()
        dismissHttpDialog()
        if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            return null
        }
        when (result.code) {
            200 -> return result.data
            401 -> {
                ActivityStackManager.getTopActivity()?.let {
                    if (!it::class.java.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
            }
            else -> {
                //其他提示用户
                if (!StringUtils.isEmpty(result.message)) {
                    ToastUtils.toast(result.message)
                }
            }
        }
        return null
    }


    /**
     *删除收货地址
     */
    private suspend fun getDeleteAddress(body: RequestBody): Boolean? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getDeleteAddress(body)
            }
        }.getOrNull()
        dismissHttpDialog()
        if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            return null
        }
        when (result.code) {
            // Inside the 200 branch this comparison is always true, so the helper returns true or
            // null and never false.
            200 -> return result.code == 200
            401 -> {
                ActivityStackManager.getTopActivity()?.let {
                    if (!it::class.java.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
            }
            else -> {
                //其他提示用户
                if (!StringUtils.isEmpty(result.message)) {
                    ToastUtils.toast(result.message)
                }
            }
        }
        return null
    }


    /**
     *保存地址
     */
    private suspend fun getSaveAddress(body: RequestBody): ShopAddressEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getSaveAddress(body)
            }
        }.getOrNull()
        dismissHttpDialog()
        if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            return null
        }
        when (result.code) {
            200 -> return result.data
            401 -> {
                ActivityStackManager.getTopActivity()?.let {
                    if (!it::class.java.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
            }
            else -> {
                //其他提示用户
                if (!StringUtils.isEmpty(result.message)) {
                    ToastUtils.toast(result.message)
                }
            }
        }
        return null
    }


    /**
     *修改默认地址
     */
    private suspend fun getUpdateDefaultAddress(body: RequestBody): ShopAddressEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getUpdateDefaultAddress(body)
            }
        }.getOrNull()
        dismissHttpDialog()
        if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            return null
        }
        when (result.code) {
            200 -> return result.data
            401 -> {
                ActivityStackManager.getTopActivity()?.let {
                    if (!it::class.java.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
            }
            else -> {
                //其他提示用户
                if (!StringUtils.isEmpty(result.message)) {
                    ToastUtils.toast(result.message)
                }
            }
        }
        return null
    }


    /**
     *修改订单地址
     */
    private suspend fun getUpdateOrderAddress(body: RequestBody): Boolean? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getUpdateOrderAddress(body)
            }
        }.getOrNull()
        dismissHttpDialog()
        if (result == null) {
            ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            return null
        }
        when (result.code) {
            // Returns the server's data as is. If the payload is null, the caller treats it the
            // same as a failure.
            200 -> return result.data
            401 -> {
                ActivityStackManager.getTopActivity()?.let {
                    if (!it::class.java.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
            }
            else -> {
                //其他提示用户
                if (!StringUtils.isEmpty(result.message)) {
                    ToastUtils.toast(result.message)
                }
            }
        }
        return null
    }

    fun addressDetail(id: String?, block: (ShopAddressEntity?) -> Unit) {
        viewModelScope.launch {
            // The id goes through requestStartDateTransform, and whatever it returns is the
            // argument getAddressDetail sends to the repository.
            val map = requestStartDateTransform(false, StringUtils.getNotNullParam(id))
            // The callback below also receives null, so addressDetail callers must handle null.
            // The other public methods filter null out.
            val result = getAddressDetail(map)
            block(result)
        }
    }

    fun addressList(page: Int, block: (CommonPageEntity<List<ShopAddressEntity>>?) -> Unit) {
        // Page numbers go as strings with a fixed page size; page 2 sends
        // {"page":"2","limit":"12"}.
        val params = hashMapOf<String, String>(
            "page" to "$page", "limit" to "12"
        )
        viewModelScope.launch {
            val map = requestStartDateTransform(params)
            val result = getAddressList(map)
            block(result)
        }
    }

    fun cityList(block: (List<Province>?) -> Unit) {
        // The region list takes no query fields, so an empty map is transformed.
        val params = hashMapOf<String, String>()
        viewModelScope.launch {
            val map = requestStartDateTransform(params)
            val result = getCityList(map)
            block(result)
        }
    }

    fun deleteAddress(id: String?, block: (Boolean) -> Unit) {
        val params = JSONObject().apply {
            put("id", StringUtils.getNotNullParam(id))
        }
        viewModelScope.launch {
            val body = requestStartDateTransform(params.toString())
            val result = getDeleteAddress(body)
            // The callback runs only when the helper returned non-null. On failure the caller is
            // never called back, so a UI waiting for false will not get it.
            result?.let {
                block(true)
            }
        }
    }


    @Throws(JSONException::class)
    fun shopDefaultAddress(id: String?, block: (ShopAddressEntity) -> Unit) {
        val params = JSONObject().apply {
            put("id", StringUtils.getNotNullParam(id))
        }
        // The coroutine is tied to the ViewModel; if the ViewModel is cleared before the reply,
        // the callback is not invoked.
        viewModelScope.launch {
            val body = requestStartDateTransform(params.toString())
            val result = getUpdateDefaultAddress(body)
            // Skipped when the server answers 200 with an empty data field, as well as on any
            // failure.
            result?.let {
                block(it)
            }
        }
    }

    fun shopSaveAddress(entity: ShopAddressEntity?, block: (ShopAddressEntity) -> Unit) {
        val params = JSONObject()
        val address = JSONObject()
        // The region fields go in a nested "address" object, while contact and detail fields sit
        // at the top level of the body.
        address.put("city", StringUtils.getNotNullParam(entity?.city))
        //市id
        if (!StringUtils.isEmpty(entity?.cityId)) {
            // cityId is added only when non-empty, so a region picked without an id sends just the
            // names.
            address.put("cityId", StringUtils.getNotNullParam(entity?.cityId))
        }
        address.put("district", StringUtils.getNotNullParam(entity?.district))
        address.put("province", StringUtils.getNotNullParam(entity?.province))
        // JSONObject.put with a null value removes the key, so a null entity, detail or isDefault
        // leaves those keys out of the body. For example, a new entry with no detail sends only
        // address, phone and realName.
        params.put("address", address)
        //详细地址
        params.put("detail", entity?.detail)
        //是否设为默认
        params.put("isDefault", entity?.isDefault)
        //手机号码
        params.put("phone", StringUtils.getNotNullParam(entity?.phone))
        //收货人姓名
        params.put("realName", StringUtils.getNotNullParam(entity?.realName))
        //地址id，不为空时才传
        if (!StringUtils.isEmpty(entity?.id)) {
            // Without an id the body carries no "id" key at all, instead of an empty value.
            params.put("id", StringUtils.getNotNullParam(entity?.id))
        }
        viewModelScope.launch {
            // The JSON is serialized once here, so later changes to entity do not affect this
            // request.
            val body = requestStartDateTransform(params.toString())
            val result = getSaveAddress(body)
            // The callback gets the entity from the server's reply, not the one passed in, so
            // fields the server fills in are available to the caller.
            result?.let {
                block(it)
            }
        }
    }

    fun updateOrderAddress(addressId: String?, orderId: String?, block: (Boolean) -> Unit) {
        // Both ids are sent even when null; they go through getNotNullParam and are not omitted
        // the way shopSaveAddress omits an empty id.
        val params = JSONObject().apply {
            //地址id
            put("addressId", StringUtils.getNotNullParam(addressId))
            //订单id
            put("orderId", StringUtils.getNotNullParam(orderId))
        }
        viewModelScope.launch {
            val body = requestStartDateTransform(params.toString())
            val result = getUpdateOrderAddress(body)
            // block gets the server's Boolean as is, so a 200 reply whose data is false calls back
            // with false. A null payload or any failure skips the callback.
            result?.let {
                block(it)
            }
        }
    }


}
