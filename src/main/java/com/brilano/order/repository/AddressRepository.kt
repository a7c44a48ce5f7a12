/*
 * Passes each address call straight through to the injected OrderService and returns its suspend
 * result unchanged; callers build the query map or request body themselves and must call these
 * functions from a coroutine.
 */
package com.brilano.order.repository

import com.brilano.order.service.OrderService
import okhttp3.RequestBody

/**
 * Holds no state beyond the service, so one instance can be shared by any number of callers.
 */
class AddressRepository(private val api: OrderService) {


    /**
     * 获取地址列表
     */
    suspend fun getAddressList(map: MutableMap<String, String>) = api.getAddressList(map)

    /**
     * 删除收货地址
     */
    suspend fun getDeleteAddress(body: RequestBody) = api.getDeleteAddress(body)

    /**
     * 保存收货地址
     */
    suspend fun getSaveAddress(body: RequestBody) = api.getSaveAddress(body)

    /**
     * 获取省市县数据
     */
    suspend fun getCityList(map: MutableMap<String, String>) = api.getCityList(map)

    /**
     * 获取收货地址详情
     */
    suspend fun getAddressDetail(id:String) = api.getAddressDetail(id)

    /**
     * 更新订单收货地址
     */
    suspend fun getUpdateOrderAddress(body: RequestBody) = api.getUpdateOrderAddress(body)


    /**
     * 设置默认地址
     */
    suspend fun getUpdateDefaultAddress(body: RequestBody) = api.getUpdateDefaultAddress(body)


}
