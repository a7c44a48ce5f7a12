/*
 * Checks ShopSortViewModel against the test backend. sortList calls back with three categories,
 * ids "1" to "3". shopList, called with 1, "2" and false, calls back with products "201" and
 * "202". AppHost.result turns each callback into a return value.
 */
package com.brilano.calls

import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.shop.viewmodel.ShopSortViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortCallsTest : AppTest() {
    private val viewModel by lazy { koin<ShopSortViewModel>() }

    @Test
    fun categoriesAndACategorysProducts() {
        val sorts = result { viewModel.sortList(it) }!!.list!!
        assertEquals(listOf("1", "2", "3"), sorts.map { it.id })
        val products = result { viewModel.shopList(1, "2", false, it) }!!.list!!
        assertEquals(listOf("201", "202"), products.map { it.id })
    }
}
