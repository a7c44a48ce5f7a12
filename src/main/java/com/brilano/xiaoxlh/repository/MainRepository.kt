/*
 * Thin pass-through that forwards the query map to MainService's default-address call.
 */
package com.brilano.xiaoxlh.repository

import com.brilano.xiaoxlh.service.MainService

class MainRepository(private val api: MainService) {
    suspend fun getDefaultAddress(map: Map<String, String>) = api.getDefaultAddress(map)
}
