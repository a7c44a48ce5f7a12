/*
 * Tests MineFragment, the third main tab, logged out and logged in. mine() launches MainActivity,
 * selects the mine tab and empties the record of started activities. After that, opened() sees
 * only the start its own click causes. Logged out, every entry opens UnionLoginActivity. Logged
 * in, the entries open the order list, or a route that probeRoute maps to a plain Activity.
 */
package com.brilano.mine

import android.view.ViewGroup
import com.brilano.host.AppHost
import com.brilano.host.AppTest
import com.brilano.host.login
import com.brilano.host.probeRoute
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.mine.databinding.FragmentMineBinding
import com.brilano.mine.fragment.MineFragment
import com.brilano.order.activity.OrderListActivity
import com.brilano.xiaoxlh.MainActivity
import com.brilano.xiaoxlh.factory.FragmentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : AppTest() {
    private lateinit var main: MainActivity

    private fun mine(): FragmentMineBinding {
        main = AppHost.launch(MainActivity::class.java)
        main.mBinding!!.bottomNavigation.selectedItemId = com.brilano.xiaoxlh.R.id.navigation_mine
        AppHost.waitFor { true }
        while (shadowOf(main).nextStartedActivity != null) Unit
        // FragmentFactory index 2 must hold a MineFragment, or the cast throws.
        return (FragmentFactory.getInstance().getFragment(2) as MineFragment).mBinding!!
    }

    private fun opened(click: () -> Unit): android.content.Intent {
        click()
        // peek leaves the intent recorded for the nextStartedActivity call below, which removes
        // it. If no start happens, waitFor throws "timed out" after ten seconds.
        AppHost.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun loggedOutShowsTheLoginPromptAndEveryEntryGoesToLogin() {
        val binding = mine()
        assertEquals(main.getString(R.string.app_login), binding.tvName.text)
        assertEquals(main.getString(R.string.app_login_desc), binding.tvPhone.text)
        AppHost.waitFor { binding.viewShopRecommend.getDataList().size == 7 }
        listOf(binding.llUserInfo, binding.llAll, binding.llOrder.getChildAt(1), binding.llShopCar, binding.llService).forEach {
            assertEquals(UnionLoginActivity::class.java.name, opened { it.performClick() }.component!!.className)
        }
    }

    @Test
    fun loggedInShowsTheMaskedPhoneAndOpensTheOrders() {
        login("13812345678")
        val binding = mine()
        // From 13812345678, the name keeps the last four digits ("用户5678"), and the phone keeps
        // the first three and last four with four stars between.
        assertEquals("用户5678", binding.tvName.text)
        assertEquals("138****5678", binding.tvPhone.text)
        assertEquals(OrderListActivity::class.java.name, opened { binding.llAll.performClick() }.component!!.className)
        val order = binding.llOrder as ViewGroup
        // The -1 default makes a missing currentPage extra fail rather than match.
        assertEquals(3, opened { order.getChildAt(3).performClick() }.getIntExtra("currentPage", -1))
        probeRoute("/module_shop/shop_car")
        assertEquals(android.app.Activity::class.java.name, opened { binding.llShopCar.performClick() }.component!!.className)
    }
}
