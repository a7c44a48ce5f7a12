/*
 * Forwards the order-confirmation calls to OrderService one for one, with no caching, mapping or
 * error handling, so failures surface exactly as the service call throws them.
 */
package com.brilano.order.repository

import com.brilano.order.service.OrderService
import okhttp3.RequestBody

/**
 * <pre>
 *     desc   : 确认订单调用网络
 * </pre>
 */
class ConfigOrderRepository(private val api: OrderService) {

    /**
     * 获取默认地址
     */
    suspend fun getDefaultAddress(map: MutableMap<String, String>) = api.getDefaultAddress(map)

    /**
     * 保存收货地址
     */
    suspend fun getSaveAddress(body: RequestBody) = api.getSaveAddress(body)

    /**
     * 生成订单
     */
    suspend fun getCreateOrder(body: RequestBody) = api.getCreateOrder(body)

    /**
     * 生成订单需要的信息
     */
    suspend fun getLoadOrder(body: RequestBody) = api.getLoadOrder(body)

    /**
     * Reloads confirmation data for an existing pre-order by its number, which goes into the
     * request path rather than a body.
     */
    suspend fun getLoadPreOrder(preOrderNo: String) = api.getLoadPreOrder(preOrderNo)

    /**
     * Sends the current order choices to the price endpoint and returns the computed price result.
     */
    suspend fun getOrderPrice(body: RequestBody) = api.getOrderPrice(body)

    /**
     * 更新购物车数量
     */
    suspend fun getUpdateShopCarSum(map: MutableMap<String, String>) = api.getUpdateShopCarSum(map)

    /**
     * 获取收货地址详情
     */
    suspend fun getAddressDetail(id:String) = api.getAddressDetail(id)
    /**
     * 设置默认地址
     */
    suspend fun getUpdateDefaultAddress(body: RequestBody) = api.getUpdateDefaultAddress(body)


}
