package com.brilano.order.repository

import com.brilano.order.service.OrderService
import okhttp3.RequestBody
import retrofit2.http.QueryMap

/**
 * <pre>
 *     desc   : 订单调用网络
 * </pre>
 */
class OrderRepository(private val api: OrderService) {

    /**
     * 获取更新收货地址
     */
    suspend fun getUpdateOrderAddress(body: RequestBody) = api.getUpdateOrderAddress(body)

    /**
     * 获取订单列表
     */
    suspend fun getOrderList(map: MutableMap<String, String>) = api.getOrderList(map)

    /**
     * 订单退货
     */
    suspend fun getOrderRefund(body: RequestBody) = api.getOrderRefund(body)

    /**
     * 订单收货确认
     */
    suspend fun getTakeOrder(body: RequestBody) = api.getTakeOrder(body)

    /**
     * 订单取消
     */
    suspend fun getCancelOrder(map: MutableMap<String, String>) = api.getCancelOrder(map)

    /**
     * 订单收货确认
     */
    suspend fun getTakeOrder(map: MutableMap<String, String>) = api.getTakeOrder(map)

    /**
     * 此人购买推荐
     */
    suspend fun getRecommendList(@QueryMap map: MutableMap<String, String>) = api.getRecommendList(map)

    /**
     * 保存收货地址
     */
    suspend fun getSaveAddress(body: RequestBody) = api.getSaveAddress(body)

    /**
     * 删除订单
     */
    suspend fun getDeleteOrder(map: MutableMap<String, String>) = api.getDeleteOrder(map)

    /**
     * 设置默认地址
     */
    suspend fun getUpdateDefaultAddress(body: RequestBody) = api.getUpdateDefaultAddress(body)
}
