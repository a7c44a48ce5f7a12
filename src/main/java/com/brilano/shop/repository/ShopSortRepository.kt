/*
 * Passes category and product query maps straight to ShopService and returns its BaseResultData
 * results.
 */
package com.brilano.shop.repository

import com.brilano.shop.service.ShopService

class ShopSortRepository(private val api: ShopService) {
    suspend fun getSortList(map: Map<String, String>) = api.getSortList(map)

    suspend fun getShopList(map: Map<String, String>) = api.getShopList(map)
}
