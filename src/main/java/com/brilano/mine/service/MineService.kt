/*
 * Retrofit declarations for three endpoints. Each sends its map as URL query parameters and yields
 * a BaseResultData envelope: two carry a String, and the product call carries a ShopOutEntity
 * page.
 */
package com.brilano.mine.service

import com.brilano.base.BaseResultData
import com.brilano.common.entity.ShopOutEntity
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MineService {
    /** 注销账号 */
    @POST("/api/app/user/cancel")
    suspend fun getCancelAccount(@QueryMap map: Map<String, String?>): BaseResultData<String>

    /** 退出登录 */
    @POST("/api/app/logout")
    suspend fun getLoginOut(@QueryMap map: Map<String, String?>): BaseResultData<String>

    /** 推荐商品 */
    @GET("/api/app/product/hot")
    suspend fun getRecommendList(@QueryMap map: Map<String, String?>): BaseResultData<ShopOutEntity>
}
