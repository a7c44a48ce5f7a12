/*
 * Forwards each call unchanged to HomeService. The maps become query parameters, and the replies
 * stay wrapped in BaseResultData.
 */
package com.brilano.module.repository

import com.brilano.module.service.HomeService

class HomeRepository(private val api: HomeService) {
    suspend fun getHomeData(map: Map<String, String>) = api.getHomeData(map)

    suspend fun getHomeRecommendList(map: Map<String, String>) = api.getHomeRecommendList(map)

    suspend fun getSortShopList(map: Map<String, String>) = api.getSortShopList(map)
}
