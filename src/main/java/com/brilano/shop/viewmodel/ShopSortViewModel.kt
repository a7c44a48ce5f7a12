/*
 * Fetches a paged shop list and a sort list from ShopSortRepository and hands each result to a
 * caller-supplied callback. Each public method builds a parameter map and launches a coroutine in
 * viewModelScope that passes the map through requestStartDateTransform. A private suspend helper
 * then runs the repository call on the IO dispatcher and calls dismissHttpDialog on both success
 * and failure. Its result goes through httpNext.
 */
package com.brilano.shop.viewmodel

import androidx.lifecycle.viewModelScope
import com.brilano.base.BaseViewModel
import com.brilano.shop.entity.ShopSortEntity
import com.brilano.shop.entity.ShopSortShopEntity
import com.brilano.shop.repository.ShopSortRepository
import com.brilano.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 *    desc   : 服务器API请求处理类，参数处理和信息接受
 */
class ShopSortViewModel(private val repository: ShopSortRepository) : BaseViewModel() {

    /**
     * A null cid goes through StringUtils.getNotNullParam, and the page number is sent as its
     * decimal string.
     */
    fun shopList(page:Int,cid:String?,isShowProgress:Boolean,block: (ShopSortShopEntity?) -> Unit) {
        val map = hashMapOf<String, String>()
        map["cid"] = StringUtils.getNotNullParam(cid)
        map["limit"] = "12"
        map["page"] = page.toString()
        map["cid"] = StringUtils.getNotNullParam(cid)
        map["type"] = "111"

        viewModelScope.launch {
            val params = requestStartDateTransform(map,isShowProgress)
            val value: ShopSortShopEntity? = getShopList(params)
            // block runs back on viewModelScope's main-thread dispatcher after the IO work and can
            // receive null.
            block(value)
        }
    }
    fun sortList(block: (ShopSortEntity?) -> Unit) {
        val map = hashMapOf<String, String>()
        viewModelScope.launch {
            // Sends an empty map and passes no progress flag from the caller.
            val params = requestStartDateTransform(map)
            val value = getSortList(params)
            block(value)
        }
    }
    private suspend fun getShopList(params: Map<String, String>): ShopSortShopEntity? {
        return withContext(Dispatchers.IO) {
            // An exception from the repository becomes a failed Result here, so getOrNull yields
            // null.
            runCatching {
                repository.getShopList(params)
            }
        }.onSuccess {
            dismissHttpDialog()
        }.onFailure {
            dismissHttpDialog()
        }.getOrNull().httpNext()
    }
    private suspend fun getSortList(params: Map<String, String>): ShopSortEntity? {
        return withContext(Dispatchers.IO) {
            runCatching {
                repository.getSortList(params)
            }
        }.onSuccess {
            dismissHttpDialog()
        }.onFailure {
            dismissHttpDialog()
        }.getOrNull().httpNext()
    }
}
