/*
 * Retrofit GET endpoints for the home head data, hot products and a product list. Each sends its
 * map as query parameters. The last two both return a ShopOutEntity page, and the hot-product path
 * is the same one MineService calls.
 */
package com.brilano.module.service

import com.brilano.base.BaseResultData
import com.brilano.common.entity.ShopOutEntity
import com.brilano.module.entity.HomeTitleDataEntity
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HomeService {
    /** 首页数据 */
    @GET("/api/app/index")
    suspend fun getHomeData(@QueryMap map: Map<String, String>): BaseResultData<HomeTitleDataEntity>

    /** 首页推荐商品 */
    @GET("/api/app/product/hot")
    suspend fun getHomeRecommendList(@QueryMap map: Map<String, String>): BaseResultData<ShopOutEntity>

    /** 商品列表 */
    @GET("/api/app/products")
    suspend fun getSortShopList(@QueryMap map: Map<String, String>): BaseResultData<ShopOutEntity>
}
