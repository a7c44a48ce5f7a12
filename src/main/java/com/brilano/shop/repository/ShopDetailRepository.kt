/*
 * Forwards each product-page call unchanged to ShopService: detail, comments, default address,
 * pre-order, recommendations, cart add and count, and collect or uncollect. It adds no mapping,
 * caching or error handling. Callers therefore receive the BaseResultData wrappers and any
 * exception the service call throws.
 */
package com.brilano.shop.repository

import com.brilano.shop.service.ShopService
import okhttp3.RequestBody

class ShopDetailRepository(private val api: ShopService) {
    suspend fun getShopDetail(id: String) = api.getShopDetail(id)

    suspend fun getAddShopCar(body: RequestBody) = api.getAddShopCar(body)

    suspend fun getShopCommentList(productId: String) = api.getShopCommentList(productId)

    suspend fun getShopDetailComment(productId: String) = api.getShopDetailComment(productId)

    suspend fun getDefaultAddress(map: MutableMap<String, String>) = api.getDefaultAddress(map)

    suspend fun getPreOrder(body: RequestBody) = api.getPreOrder(body)

    suspend fun getRecommendList(map: MutableMap<String, String>) = api.getRecommendList(map)

    suspend fun getCollectShop(body: RequestBody) = api.getCollectShop(body)

    suspend fun getUnCollectShop(body: RequestBody) = api.getUnCollectShop(body)

    suspend fun getShopCarSum(map: MutableMap<String, String>) = api.getShopCarSum(map)
}
