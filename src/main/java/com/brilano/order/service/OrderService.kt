/*
 * Declares the order, address and cart HTTP endpoints as Retrofit suspend functions, each
 * returning its payload wrapped in BaseResultData. A Retrofit instance must create the
 * implementation before the repositories, which call these methods directly, can use it. @QueryMap
 * entries become URL query parameters, @Body sends the prepared RequestBody as is, and @Path
 * values fill the braces in the URL template. Every path starts with a slash, so Retrofit resolves
 * it against the host root of the base URL and drops any path the base URL carries.
 */
package com.brilano.order.service

import cn.addapp.pickers.entity.Province
import com.brilano.base.BaseResultData
import com.brilano.common.entity.CommonPageEntity
import com.brilano.common.entity.OrderNoResultEntity
import com.brilano.common.entity.ShopAddCarEntity
import com.brilano.common.entity.ShopAddressEntity
import com.brilano.common.entity.ShopOutEntity
import com.brilano.order.entity.ConfigOrderOutEntity
import com.brilano.order.entity.ConfigOrderPriceEntity
import com.brilano.order.entity.OrderOutEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface OrderService {
    /**
     * 获取收货地址列表
     */
    @GET("/api/app/address/list")
    suspend fun getAddressList(@QueryMap map: MutableMap<String, String>): BaseResultData<CommonPageEntity<MutableList<ShopAddressEntity>>>

    /**
     * 删除收货地址
     */
    @POST("/api/app/address/del")
    suspend fun getDeleteAddress(@Body body: RequestBody): BaseResultData<String>

    /**
     * 保存收货地址
     */
    @POST("/api/app/address/edit")
    suspend fun getSaveAddress(@Body body: RequestBody): BaseResultData<ShopAddressEntity>

    /**
     * 获取默认地址
     */
    @GET("/api/app/address/default")
    suspend fun getDefaultAddress(@QueryMap map: MutableMap<String, String>):BaseResultData<ShopAddressEntity>



    /**
     * 获取省市县数据
     */
    @GET("/api/app/address/list/tree")
    suspend fun getCityList(@QueryMap map: MutableMap<String, String>): BaseResultData<MutableList<Province>>



    /**
     * 生成订单
     */
    @POST("/api/app/order/create")
    suspend fun getCreateOrder(@Body body: RequestBody):BaseResultData<OrderNoResultEntity>


    /**
     * 生成订单需要的信息
     */
    @POST("/api/app/order/v2/load-order")
    suspend fun getLoadOrder(@Body body: RequestBody): BaseResultData<ConfigOrderOutEntity>

    /**
     * Retrofit URL-encodes preOrderNo before placing it in the path, so a value containing a slash
     * stays one segment; the result uses the same entity type as getLoadOrder.
     */
    @GET("/api/app/order/load/pre/{preOrderNo}")
    suspend fun getLoadPreOrder(@Path("preOrderNo") preOrderNo:String):BaseResultData<ConfigOrderOutEntity>

    /**
     * 获取收货地址详情
     */
    @GET("/api/app/address/detail/{id}")
    suspend fun getAddressDetail(@Path("id") id:String): BaseResultData<ShopAddressEntity>

    /**
     * 插入购物车
     */
    @POST("/api/app/cart/save")
    suspend fun getAddShopCar(@Body body: RequestBody):BaseResultData<ShopAddCarEntity>

    /**
     * 删除购物车
     */
    @POST("/api/app/cart/delete")
    suspend fun getJShopCar(@Body body: RequestBody):BaseResultData<String>
    /**
     * 更新购物车数量
     */
    @POST("/api/app/cart/num")
    suspend fun getUpdateShopCarSum(@QueryMap map: MutableMap<String, String>):BaseResultData<String>

    /**
     * 设置默认地址
     */
    @POST("/api/app/address/default/set")
    suspend fun getUpdateDefaultAddress(@Body body: RequestBody): BaseResultData<ShopAddressEntity>


    /**
     * 获取订单价格
     */
    @POST("/api/app/order/computed/price")
    suspend fun getOrderPrice(@Body body: RequestBody): BaseResultData<ConfigOrderPriceEntity>

    /**
     * 获取更新收货地址
     */
    @POST("/api/app/order/updateAddress")
    suspend fun getUpdateOrderAddress(@Body body: RequestBody): BaseResultData<Boolean>

    /**
     * 获取订单列表
     */
    @GET("/api/app/order/list")
    suspend fun getOrderList(@QueryMap map: MutableMap<String, String>): BaseResultData<OrderOutEntity>

    /**
     * 订单退货
     */
    @POST("/api/app/order/refund")
    suspend fun getOrderRefund(@Body body: RequestBody):BaseResultData<Boolean>

    /**
     * 订单收货确认
     */
    @POST("/api/app/order/take")
    suspend fun getTakeOrder(@Body body: RequestBody): BaseResultData<Boolean>

    /**
     * 订单取消
     */
    @POST("/api/app/order/cancel")
    suspend fun getCancelOrder(@QueryMap map: MutableMap<String, String>): BaseResultData<Boolean>

    /**
     * 删除订单
     */
    @POST("/api/app/order/del")
    suspend fun getDeleteOrder(@QueryMap map: MutableMap<String, String>): BaseResultData<Boolean>

    /**
     * 订单收货确认
     */
    @POST("/api/app/order/take")
    suspend fun getTakeOrder(@QueryMap map: MutableMap<String, String>): BaseResultData<Boolean>

    /**
     * 此人购买推荐
     */
    @GET("/api/app/product/hot")
    suspend fun getRecommendList(@QueryMap map: MutableMap<String, String>): BaseResultData<ShopOutEntity>

}
