/*
 * Passes each call straight to MineService and returns its BaseResultData reply unchanged.
 */
package com.brilano.mine.repository

import com.brilano.mine.service.MineService

class MineRepository(private val api: MineService) {
    suspend fun getCancelAccount(map: Map<String, String?>) = api.getCancelAccount(map)

    suspend fun getLoginOut(map: Map<String, String?>) = api.getLoginOut(map)

    suspend fun getRecommendList(map: Map<String, String?>) = api.getRecommendList(map)
}
