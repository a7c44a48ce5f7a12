/*
 * Exercises ShopDetailViewModel's product calls against ShopBackend: detail with cart count, cart
 * sum, comments, collecting and un-collecting, buy-now and recommendations. Without a login, the
 * cart count in the detail reply must fall back to 0.
 */
package com.brilano.calls

import backend.ShopBackend
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.host.login
import com.brilano.host.placeOrder
import com.brilano.shop.entity.ShopDetailEntity
import com.brilano.shop.viewmodel.ShopDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductCallsTest : AppTest() {
    private val viewModel by lazy { koin<ShopDetailViewModel>() }

    /**
     * shopDetail reports two values, so they are packed into one pair for result to return.
     */
    private fun detail(id: Int): Pair<ShopDetailEntity?, Int> =
        result { block -> viewModel.shopDetail(id) { entity, count -> block(entity to count) } }

    @Test
    fun detailCartCommentsAndCollections() {
        login()
        result { viewModel.addShopCar(2, "101", null, it) }
        result { viewModel.addShopCar(1, "201", null, it) }
        val (entity, count) = detail(101)
        assertEquals("红富士苹果 5斤", entity!!.productInfo!!.storeName)
        // The count is the whole cart, not this product. Two of 101 plus one of 201 gives 3.
        assertEquals(3, count)
        assertEquals(3, result { viewModel.shopCarSum(it) }!!.count)
        assertEquals(2, result { viewModel.shopCommentList(101, it) }!!.list!!.size)
        assertEquals(2, result { viewModel.shopDetailComment(101, it) }!!.sumCount)
        result { viewModel.collectShop("product", "101", it) }
        // Collecting must flip userCollect in a fresh detail call, and un-collecting below flips
        // it back.
        assertTrue(detail(101).first!!.userCollect!!)
        result { viewModel.unCollectShop("101", it) }
        assertFalse(detail(101).first!!.userCollect!!)
        assertEquals(7, result { viewModel.recommendList(0, it) }!!.list!!.size)
    }

    @Test
    fun buyNowMakesAPreOrderForTheDefaultAddress() {
        login()
        placeOrder("201", 2)
        assertEquals("广州市", result { viewModel.shopDefaultAddress(it) }!!.city)
        // A buy-now of 2 makes one order with one line holding that quantity, after which the
        // default address is looked up.
        assertEquals(2, ShopBackend.orders.single().lines.single().cartNum)
    }

    @Test
    fun cartCountIsZeroWhenItFails() {
        // No user is logged in, so the count request fails and 0 is reported instead of an error.
        assertEquals(0, detail(101).second)
    }
}
