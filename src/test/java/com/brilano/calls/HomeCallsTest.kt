/*
 * Calls HomeViewModel's home data, recommendation and shop-list requests against the test backend
 * without logging in. The test checks the titles, the item count and the paging values, and that
 * no loading dialog was left showing.
 */
package com.brilano.calls

import com.brilano.host.AppHost
import com.brilano.host.AppHost.result
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.module.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeCallsTest : AppTest() {
    private val viewModel by lazy { koin<HomeViewModel>() }

    @Test
    fun homeDataRecommendationsAndShopList() {
        AppHost.launch(UnionLoginActivity::class.java)
        // Passes false as the first argument, after which the final check finds that no dialog was
        // shown.
        assertEquals(listOf("水果生鲜", "休闲零食", "日用百货"), result { viewModel.homeData(false, it) }!!.titles)
        assertEquals(7, result { viewModel.homeRecommendList(1, it) }!!.list!!.size)
        // Page 2 past the single page returns an empty list with totalPage 1 rather than failing.
        val second = result { viewModel.sortShopList(2, it) }!!
        assertEquals(0, second.list!!.size)
        assertEquals(1, second.totalPage)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
