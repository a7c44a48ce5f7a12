/*
 * Checks MainActivity after login and an address save. It has three bottom tabs over a pager that
 * ignores swipes. The default address is written to the "user_provider" preferences. The home tab
 * shows recommendations, and the sort tab's products change with the chosen category. A second
 * test covers how MainActivity finishes other activities.
 */
package com.brilano.xiaoxlh

import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatTextView
import com.brilano.host.AppHost
import com.brilano.host.AppTest
import com.brilano.host.saveAddress
import com.brilano.host.login
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.xiaoxlh.factory.FragmentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    @Test
    fun tabsShowProductsAndCategoriesAndTheDefaultAddressIsStored() {
        login()
        saveAddress()
        val main = AppHost.launch(MainActivity::class.java)
        val binding = main.mBinding!!
        assertEquals(3, binding.bottomNavigation.menu.size())
        assertFalse(binding.viewPager.isUserInputEnabled)
        val preferences = main.getSharedPreferences("user_provider", 0)
        // The stored text joins saveAddress's province, city, district and detail with no
        // separator: 广东省 + 广州市 + 天河区 + 一号.
        AppHost.waitFor { preferences.getString("defaultAddress", null) == "广东省广州市天河区一号" }
        assertTrue(preferences.getString("defaultAddressId", "")!!.isNotEmpty())

        val home = FragmentFactory.getInstance().getFragment(0).requireView()
        AppHost.waitFor { home.findViewById<com.brilano.common.view.ShopRecommendView>(R.id.view_shop_recommend).getDataList().size == 7 }

        binding.bottomNavigation.selectedItemId = R.id.navigation_sort
        // Choosing the sort item moves the pager to page 1 at once, without waiting.
        assertEquals(1, binding.viewPager.currentItem)
        val sort = FragmentFactory.getInstance().getFragment(1).requireView()
        val products = sort.findViewById<com.brilano.common.view.ShopRecommendView>(R.id.view_shop_recommend)
        // Products "101" to "103" are shown first; clicking the third category, "日用百货", reloads
        // the view with "301" and "302".
        AppHost.waitFor { products.getDataList().map { it.id } == listOf("101", "102", "103") }
        val categories = sort.findViewById<android.widget.LinearLayout>(com.brilano.shop.R.id.ll_sort)
        assertEquals("日用百货", (categories.getChildAt(2) as AppCompatTextView).text)
        categories.getChildAt(2).performClick()
        AppHost.waitFor { products.getDataList().map { it.id } == listOf("301", "302") }
    }

    @Test
    fun backClosesEveryActivityAndResumingFinishesHiddenOnes() {
        val login = AppHost.launch(UnionLoginActivity::class.java)
        val main = AppHost.launch(MainActivity::class.java)
        // Launching MainActivity finishes the login activity that was launched before it.
        assertTrue(login.isFinishing)
        val other = AppHost.launch(UnionLoginActivity::class.java)
        // The back key on main finishes both main and the login screen launched after it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing && other.isFinishing)
    }
}
