/*
 * Declares the shop's HTTP endpoints for Retrofit as suspend functions, each returning the
 * server's BaseResultData envelope around a typed payload. They must be called from a coroutine,
 * which suspends until the response is parsed. Ids for the detail and comment calls go into the
 * URL path and are URL-encoded. QueryMap calls turn every map entry into a query parameter, so an
 * empty map sends none. Body calls post the RequestBody exactly as the caller built it.
 */
package com.brilano.shop.service

import com.brilano.base.BaseResultData
import com.brilano.common.entity.OrderNoResultEntity
import com.brilano.common.entity.ShopAddCarEntity
import com.brilano.common.entity.ShopAddressEntity
import com.brilano.common.entity.ShopOutEntity
import com.brilano.shop.entity.ShopCarSumEntity
import com.brilano.shop.entity.ShopCommentDetailEntity
import com.brilano.shop.entity.ShopCommentOutEntity
import com.brilano.shop.entity.ShopDetailEntity
import com.brilano.shop.entity.ShopSortEntity
import com.brilano.shop.entity.ShopSortShopEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every path begins with a slash, so Retrofit resolves it against the base URL's host and drops
 * any path the base URL carries. For example, a base ending in /v1/ still reaches
 * /api/app/category, not /v1/api/app/category.
 */
interface ShopService {
    /** 商品详情 */
    @GET("/api/app/product/detail/{id}")
    suspend fun getShopDetail(@Path("id") id: String): BaseResultData<ShopDetailEntity>

    /** 加入购物车 */
    @POST("/api/app/cart/save")
    suspend fun getAddShopCar(@Body body: RequestBody): BaseResultData<ShopAddCarEntity>

    /** 商品评论列表 */
    @GET("/api/app/reply/list/{id}")
    suspend fun getShopCommentList(@Path("id") productId: String): BaseResultData<ShopCommentOutEntity>

    /** 商品详情页评论 */
    @GET("/api/app/reply/product/{id}")
    suspend fun getShopDetailComment(@Path("id") productId: String): BaseResultData<ShopCommentDetailEntity>

    /** 默认收货地址 */
    @GET("/api/app/address/default")
    suspend fun getDefaultAddress(@QueryMap map: MutableMap<String, String>): BaseResultData<ShopAddressEntity>

    /** 立即购买预下单 */
    @POST("/api/app/order/pre/order")
    suspend fun getPreOrder(@Body body: RequestBody): BaseResultData<OrderNoResultEntity>

    /** 推荐商品 */
    @GET("/api/app/product/hot")
    suspend fun getRecommendList(@QueryMap map: MutableMap<String, String>): BaseResultData<ShopOutEntity>

    /** 收藏商品 */
    @POST("/api/app/collect/add")
    suspend fun getCollectShop(@Body body: RequestBody): BaseResultData<String>

    /** 取消收藏 */
    @POST("/api/app/collect/cancel")
    suspend fun getUnCollectShop(@Body body: RequestBody): BaseResultData<String>

    /** 购物车数量 */
    @GET("/api/app/cart/count")
    suspend fun getShopCarSum(@QueryMap map: MutableMap<String, String>): BaseResultData<ShopCarSumEntity>

    /** 商品分类 */
    @GET("/api/app/category")
    suspend fun getSortList(@QueryMap map: Map<String, String>): BaseResultData<ShopSortEntity>

    /** 分类下的商品 */
    @GET("/api/app/products")
    suspend fun getShopList(@QueryMap map: Map<String, String>): BaseResultData<ShopSortShopEntity>
}
