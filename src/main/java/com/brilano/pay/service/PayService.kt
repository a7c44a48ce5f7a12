/*
 * Posts a payment request body as a Retrofit suspend call and returns the server's pay order
 * inside BaseResultData.
 */
package com.brilano.pay.service

import com.brilano.base.BaseResultData
import com.brilano.pay.entity.ShopPayEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PayService {
    /** 订单支付 */
    @POST("/api/app/pay/payment")
    suspend fun getPayOrder(@Body body: RequestBody): BaseResultData<ShopPayEntity>
}
