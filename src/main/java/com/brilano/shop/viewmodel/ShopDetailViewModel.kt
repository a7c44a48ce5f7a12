/*
 * Backs a product detail screen: each public method builds request parameters, launches a
 * coroutine in viewModelScope, awaits a private suspend getter and passes the outcome to a
 * callback supplied by the caller. Every getter runs its repository call on Dispatchers.IO inside
 * runCatching, so a thrown exception becomes null. It then branches on the BaseResultData code:
 * 200 yields the data, 401 opens the unified login unless a login activity is already on top, and
 * any other code toasts the server message. A null result toasts the generic network failure
 * string. The class holds no field besides the injected repository, and shopDetail is the one
 * method that chains two requests, fetching the detail before the cart count.
 */
package com.brilano.shop.viewmodel

import androidx.lifecycle.viewModelScope
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseResultData
import com.brilano.base.BaseViewModel
import com.brilano.base.R
import com.brilano.common.entity.OrderNoResultEntity
import com.brilano.common.entity.ShopAddCarEntity
import com.brilano.common.entity.ShopAddressEntity
import com.brilano.common.entity.ShopOutEntity
import com.brilano.router.KRouter
import com.brilano.shop.entity.ShopCarSumEntity
import com.brilano.shop.entity.ShopCommentDetailEntity
import com.brilano.shop.entity.ShopCommentOutEntity
import com.brilano.shop.entity.ShopDetailEntity
import com.brilano.shop.repository.ShopDetailRepository
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 商城详情viewModel
 */
class ShopDetailViewModel constructor(private val repository: ShopDetailRepository) : BaseViewModel() {

    /**
     * 商城商品详情
     */
    private suspend fun getShopDetail(id: String): ShopDetailEntity? {
        // getOrNull turns any exception thrown by the repository call into null, which the else
        // branch below reports with the generic failure toast.
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getShopDetail(id)
            }
        }.getOrNull()
        var shopDetailEntity: ShopDetailEntity? = null
        // A non-null result that is not a BaseResultData skips both branches with nothing shown,
        // and the method returns null.
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    shopDetailEntity = result.data
                }
                401 -> {
                    // The redirect needs a top activity whose class name lacks the login package
                    // string, so a 401 does not push another login screen over one already
                    // showing. If no activity is on top, the 401 is dropped with no message.
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    // Only a message that passes StringUtils.isEmpty's check is toasted. Otherwise
                    // the error code ends here with nothing shown and a null return.
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                // getString runs only when an activity is on top; with none, the toast call
                // receives null.
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        // Unlike the cart, order and collect getters, this one never calls dismissHttpDialog.
        return shopDetailEntity
    }

    /**
     * 加入购物车
     * @param cartNum Int  数量
     * @param productId String?
     * @param productAttrUnique String?
     */
    fun addShopCar(
        cartNum: Int,
        productId: String?,
        productAttrUnique: String?,
        block: (ShopAddCarEntity) -> Unit
    ) {
        // The JSON is assembled on the caller's thread before the coroutine starts. cartNum is
        // sent as text, so 3 becomes "3", and both ids go through StringUtils.getNotNullParam
        // before being put.
        val  paramsJsonObject = JSONObject()
        paramsJsonObject.apply {
            put("cartNum", cartNum.toString())
            put("productId", StringUtils.getNotNullParam(productId))
            put("productAttrUnique", StringUtils.getNotNullParam(productAttrUnique))
        }
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so block runs on the main thread and never runs if the ViewModel is cleared
        // mid-request.
        viewModelScope.launch {
            // Called with only the JSON string, requestStartDateTransform yields the RequestBody
            // that getAddShopCar takes.
            val params = requestStartDateTransform(paramsJsonObject.toString())
            val shopAddCarEntity = getAddShopCar(params)
            // block fires only for a non-null entity. On any failure the caller hears nothing back
            // beyond the toast or login redirect raised in getAddShopCar.
            shopAddCarEntity?.let { resultValue ->
                block(resultValue)
            }
        }
    }
    /**
     * 添加购物车 Shop
     */
    private suspend fun getAddShopCar(params: RequestBody): ShopAddCarEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getAddShopCar(params)
            }
        }.getOrNull()
        // dismissHttpDialog runs before the code is inspected, so it happens on success, on error
        // codes and on a caught exception alike.
        dismissHttpDialog()
        var shopAddCarEntity: ShopAddCarEntity? = null
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    shopAddCarEntity = result.data
                }
                // After the redirect the method still returns null, so addShopCar's block does not
                // run.
                401 -> {
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                // Reached only when runCatching caught an exception, or the repository itself
                // returned null.
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return shopAddCarEntity
    }

    /**
     * 获取商品评论列表
     */
    fun shopCommentList(id: Int?, block: (ShopCommentOutEntity?) -> Unit) {
        viewModelScope.launch {
            // A null id is sent as 0, so id = null gives the string "0". With isPost = false the
            // transform returns the String that getShopCommentList takes as productId.
            val params = requestStartDateTransform(isPost = false, params = (id ?: 0).toString())
            val shopCommentOutEntity = getShopCommentList(params)
            // Unlike addShopCar, block is called even when the result is null, so the caller must
            // handle a missing comment list.
            block(shopCommentOutEntity)
        }
    }

    /**
     * 获取商品评论列表
     * @param productId String  id
     */
    private suspend fun getShopCommentList(productId: String): ShopCommentOutEntity? {
            // Like getShopDetail, this getter never calls dismissHttpDialog. Otherwise it follows
            // the same 200, 401 and other-code branching.
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    repository.getShopCommentList(productId)
                }
            }.getOrNull()
            var shopCommentOutEntity: ShopCommentOutEntity? = null
            if (result is BaseResultData<*>) {
                when (result.code) {
                    200 -> {
                        shopCommentOutEntity = result.data
                    }
                    401 -> {
                        val topActivity = ActivityStackManager.getTopActivity()
                        if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                            KRouter.pushUnionLogin()
                        }
                    }
                    else -> {
                        if (!StringUtils.isEmpty(result.message))
                            result.message?.let { it ->
                                ToastUtils.toast(it)
                            }
                    }
                }
            } else {
                if (null == result) {
                    ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                }
            }
            // Null here covers a caught exception, any non-200 code and a 200 response with no
            // data.
            return shopCommentOutEntity
        }

    /**
     * 获取商品详情
     */
    fun shopDetail(id: Int?, block: (ShopDetailEntity?, count: Int) -> Unit) {
        viewModelScope.launch {
            // The transform is called without isPost here, and its String result becomes the id
            // passed to getShopDetail. A null id becomes "0".
            val params = requestStartDateTransform(params = (id ?: 0).toString())
            // The detail request finishes before the cart-sum request starts, because both suspend
            // calls run one after the other in the same coroutine.
            val shopDetailEntity = getShopDetail(params)
            /** 获取商城对应购物车数量  */
            val paramsMap = HashMap<String, String>()
            paramsMap["numType"] = "true"
            paramsMap["type"] = "sum"
            // The map is transformed with false as the second argument, while shopCarSum passes
            // the same two entries without it.
            val shopCarSumParams = requestStartDateTransform(paramsMap, false)
            val shopCarSumEntity = getShopCarSum(shopCarSumParams)
            // A failed cart-sum fetch counts as 0, so block always gets a number: a response with
            // count 5 gives 5, a network failure gives 0.
            val sum = shopCarSumEntity?.count ?: 0
            // block is invoked even if both requests failed, receiving a null entity and a count
            // of 0.
            block(shopDetailEntity, sum)
        }
    }

    /**
     * 查看商品详情评论、评论列表
     * @return ShopCommentDetailEntity?
     */
    private suspend fun getShopDetailComment(productId: String): ShopCommentDetailEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getShopDetailComment(productId)
            }
        }.getOrNull()
        // The dialog is dismissed whatever the outcome, before any toast or login redirect is
        // raised.
        dismissHttpDialog()
        var shopCommentDetailEntity: ShopCommentDetailEntity? = null
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    shopCommentDetailEntity = result.data
                }
                401 -> {
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return shopCommentDetailEntity
    }

    /**
     * 查看商品详情评论
     *
     * @param id Int?
     */
    fun shopDetailComment(id: Int?, block: (commentDetailEntity: ShopCommentDetailEntity?) -> Unit) {
        viewModelScope.launch {
            // Same id handling as shopCommentList: null becomes "0", and isPost = false yields the
            // String parameter.
            val params = requestStartDateTransform(isPost = false, params = (id ?: 0).toString())
            val shopCommentDetailEntity = getShopDetailComment(params)
            // block receives null on any failure, including a 401 that triggered the login
            // redirect.
            block(shopCommentDetailEntity)
        }
    }

    /**
     * 获取默认地址
     * @return ShopAddressEntity?
     */
    private suspend fun getDefaultAddress(params: MutableMap<String, String>): ShopAddressEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getDefaultAddress(params)
            }
        }.getOrNull()
        // This getter does not call dismissHttpDialog; its branching matches the others.
        var shopAddressEntity: ShopAddressEntity? = null
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    shopAddressEntity = result.data
                }
                401 -> {
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return shopAddressEntity
    }

    /**
     * 获取默认地址
     */
    fun shopDefaultAddress(block: (shopAddressEntity: ShopAddressEntity?) -> Unit) {
        // No entries are added, so requestStartDateTransform receives an empty map.
        val paramsMap = HashMap<String, String>()
        viewModelScope.launch {
            val params = requestStartDateTransform(paramsMap, false)
            val shopAddressEntity = getDefaultAddress(params)
            // block is called even when the lookup failed, receiving null.
            block(shopAddressEntity)
        }
    }

    /**
     *   预下单
     * @return OrderNoResultEntity?
     */
    private suspend fun getPreOrder(params: RequestBody): OrderNoResultEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getPreOrder(params)
            }
        }.getOrNull()
        // Dismissing first means any 401 redirect or error toast appears after the dialog is gone.
        dismissHttpDialog()
        var orderNoResultEntity: OrderNoResultEntity? = null
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    orderNoResultEntity = result.data
                }
                401 -> {
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return orderNoResultEntity
    }

    /**
     *  立即购买 预下单
     *
     * @param productId String?  商品id
     * @param attrValueId String?   uniqueId
     * @param productNum String?  数量
     * @param orderNo String?   订单编号
     * @param shoppingCartId String?  购物车id
     */
    @Throws(JSONException::class)
    fun preOrder(attrValueId: String?,
                 orderNo: String?, productId: String?,
                 productNum: String?, shoppingCartId: String?, block: (orderNoResultEntity: OrderNoResultEntity?) -> Unit) {
        // Exactly one order line is sent: a one-element orderDetails array. With only attrValueId
        // and productNum non-empty, its object has just those two keys.
        val jsonArray = JSONArray()
        val listEntity = JSONObject()
        // Fields that fail the empty check are left out of the object rather than put as empty
        // values.
        if (!StringUtils.isEmpty(attrValueId)) {
            listEntity.put("attrValueId", StringUtils.getNotNullParam(attrValueId))
        }
        if (!StringUtils.isEmpty(orderNo)) {
            listEntity.put("orderNo", StringUtils.getNotNullParam(orderNo))
        }
        if (!StringUtils.isEmpty(productId)) {
            listEntity.put("productId", StringUtils.getNotNullParam(productId))
        }
        if (!StringUtils.isEmpty(productNum)) {
            listEntity.put("productNum", StringUtils.getNotNullParam(productNum))
        }
        if (!StringUtils.isEmpty(shoppingCartId)) {
            listEntity.put("shoppingCartId", StringUtils.getNotNullParam(shoppingCartId))
        }
        jsonArray.put(listEntity)
        // preOrderType is fixed to buyNow for every call of this method.
        val  paramsJsonObject = JSONObject()
        paramsJsonObject.apply {
            put("orderDetails", jsonArray)
            put("preOrderType", "buyNow")
        }
        // The JSON is built before launch, so a JSONException from building it, as declared by
        // @Throws, reaches the caller directly instead of being raised inside the coroutine.
        viewModelScope.launch {
            val params = requestStartDateTransform(paramsJsonObject.toString())
            val orderNoResultEntity = getPreOrder(params)
            // When the pre-order fails, block is not called and only getPreOrder's toast or
            // redirect signals it.
            if (orderNoResultEntity != null) {
                block(orderNoResultEntity)
            }
        }
    }

    /**
     *  猜你喜欢
     *
     * @return ShopOutEntity?
     */
    private suspend fun getRecommendList(params: MutableMap<String, String>): ShopOutEntity? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getRecommendList(params)
            }
        }.getOrNull()
        var shopOutEntity: ShopOutEntity? = null
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    shopOutEntity = result.data
                }
                401 -> {
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        // Returns null on every failure path, and recommendList forwards that null to its block.
        return shopOutEntity
    }

    /**
     * @param page Int
     */
    fun recommendList(page: Int = 0, block: (shopOutEntity: ShopOutEntity?) -> Unit) {
        val paramsMap = HashMap<String, String>()
        // limit is fixed at "60". page defaults to 0 and is sent as text, so page 2 becomes "2".
        paramsMap["limit"] = "60"
        paramsMap["page"] = page.toString()
        viewModelScope.launch {
            // The map is transformed with false, as in shopDetail's cart-sum step.
            val params = requestStartDateTransform(paramsMap, false)
            val shopOutEntity = getRecommendList(params)
            block(shopOutEntity)
        }
    }

    /**
     * 获取添加收藏商品
     *
     * @param category String?
     * @param id String?
     */
    fun collectShop(category: String? = "", id: String? = null,
                              block: (data: String?) -> Unit) {
        // category defaults to an empty string and id to null. Both are passed through
        // StringUtils.getNotNullParam before going into the JSON body.
        val  paramsJsonObject = JSONObject()
        paramsJsonObject.apply {
            put("category", StringUtils.getNotNullParam(category))
            put("id", StringUtils.getNotNullParam(id))
        }
        viewModelScope.launch {
            val params = requestStartDateTransform(paramsJsonObject.toString())
            val resultData = getCollectShop(params)
            // getCollectShop returns a non-null value only for code 200, so the inner check always
            // matches and block receives the response's data string.
            if (resultData != null) {
                when (resultData.code) {
                    200 -> {
                        block(resultData.data)
                    }
                }
            }
        }
    }

    /**
     * 商品收藏
     */
    private suspend fun getCollectShop(params: RequestBody): BaseResultData<String>? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getCollectShop(params)
            }
        }.getOrNull()
        dismissHttpDialog()
        // Unlike the entity getters, this keeps the whole BaseResultData on success, so
        // collectShop can read both code and data.
        var resultData: BaseResultData<String>? = null
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    resultData = result
                }
                401 -> {
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return resultData
    }

    /**
     * 取消收藏
     */
    fun unCollectShop(productId: String? = null,
                block: (data: String?) -> Unit) {
        val  paramsJsonObject = JSONObject()
        paramsJsonObject.apply {
            // Only productId goes into the body, whereas collectShop sends category and id.
            put("productId", StringUtils.getNotNullParam(productId))
        }
        viewModelScope.launch {
            val params = requestStartDateTransform(paramsJsonObject.toString())
            val resultData = getUnCollectShop(params)
            // As in collectShop, a non-null result always carries code 200, so block receives its
            // data. Failures leave block uncalled.
            if (resultData != null) {
                when (resultData.code) {
                    200 -> {
                        block(resultData.data)
                    }
                }
            }
        }
    }

    /**
     * 获取取消收藏商品
     *
     * @param params RequestBody
     * @return BaseResultData<String>?
     */
    private suspend fun getUnCollectShop(params: RequestBody): BaseResultData<String>? {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                repository.getUnCollectShop(params)
            }
        }.getOrNull()
        dismissHttpDialog()
        var resultData: BaseResultData<String>? = null
        if (result is BaseResultData<*>) {
            when (result.code) {
                200 -> {
                    // The whole response is kept, not just its data, matching getCollectShop.
                    resultData = result
                }
                401 -> {
                    val topActivity = ActivityStackManager.getTopActivity()
                    if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                        KRouter.pushUnionLogin()
                    }
                }
                else -> {
                    if (!StringUtils.isEmpty(result.message))
                        result.message?.let { it ->
                            ToastUtils.toast(it)
                        }
                }
            }
        } else {
            if (null == result) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return resultData
    }

    /**
     * 获取商城对应购物车数量
     */
    fun shopCarSum(block: (shopCarSumEntity: ShopCarSumEntity?) -> Unit) {
        val paramsMap = HashMap<String, String>()
        // These are the same two entries that shopDetail sends for its cart count.
        paramsMap["numType"] = "true"
        paramsMap["type"] = "sum"
        viewModelScope.launch {
            // Only the map is passed here; the second argument takes whatever default
            // requestStartDateTransform declares.
            val params = requestStartDateTransform(paramsMap)
            val shopCarSumEntity = getShopCarSum(params)
            // Unlike shopDetail, which turns a failed count into 0, this skips block entirely when
            // the count could not be fetched.
            if (shopCarSumEntity != null) {
                block(shopCarSumEntity)
            }
        }
    }

    /**
     * Shared by shopDetail and shopCarSum. Because getShopDetail never dismisses the dialog,
     * inside shopDetail the dismissal happens here, once the cart count returns after the detail
     * request.
     */
    private suspend fun getShopCarSum(params: MutableMap<String, String>): ShopCarSumEntity? {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    repository.getShopCarSum(params)
                }
            }.getOrNull()
             dismissHttpDialog()
            var shopCarSumEntity: ShopCarSumEntity? = null
            if (result is BaseResultData<*>) {
                when (result.code) {
                    200 -> {
                        shopCarSumEntity = result.data
                    }
                    401 -> {
                        val topActivity = ActivityStackManager.getTopActivity()
                        if (topActivity != null && !topActivity.javaClass.name.contains("com.brilano.login.activity")) {
                            KRouter.pushUnionLogin()
                        }
                    }
                    else -> {
                        if (!StringUtils.isEmpty(result.message))
                            result.message?.let { it ->
                                ToastUtils.toast(it)
                            }
                    }
                }
            } else {
                if (null == result) {
                    ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
                }
            }
            // Null covers exceptions, non-200 codes and a 200 with no data; shopDetail maps it to
            // 0, while shopCarSum drops it.
            return shopCarSumEntity
        }
}
