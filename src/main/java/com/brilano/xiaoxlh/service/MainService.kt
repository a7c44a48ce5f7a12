/*
 * Retrofit endpoint: a suspending GET that sends the map as query parameters and returns a
 * BaseResultData of ShopAddressEntity.
 */
package com.brilano.xiaoxlh.service

import com.brilano.base.BaseResultData
import com.brilano.common.entity.ShopAddressEntity
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MainService {

    @GET("/api/app/address/default")
    suspend fun getDefaultAddress(@QueryMap map: Map<String, String>): BaseResultData<ShopAddressEntity>

}
