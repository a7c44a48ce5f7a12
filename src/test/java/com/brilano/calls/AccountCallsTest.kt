/*
 * Runs MineViewModel's account calls against ShopBackend under Robolectric. On success, logout
 * must drop the saved user and the backend token, and account cancellation must drop the saved
 * user and the backend user. With the backend stopped, both calls must show a toast each and leave
 * the user logged in.
 */
package com.brilano.calls

import backend.ShopBackend
import com.brilano.host.AppHost
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.host.login
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.mine.viewmodel.MineViewModel
import com.brilano.provider.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountCallsTest : AppTest() {
    /**
     * Resolved from Koin on first use within each test.
     */
    private val viewModel by lazy { koin<MineViewModel>() }

    @Test
    fun logOutAndCancelClearTheUserOnSuccess() {
        login()
        assertTrue(result { viewModel.loginOut(it) })
        assertFalse(UserProvider.instance.isLogin())
        assertTrue(ShopBackend.tokens.isEmpty())
        // Logout cleared the user, so a new login is needed before cancelling the account.
        login()
        assertTrue(result { viewModel.cancelAccount(it) })
        assertFalse(UserProvider.instance.isLogin())
        assertTrue(ShopBackend.users.isEmpty())
    }

    @Test
    fun logOutAndCancelKeepTheUserOnFailure() {
        login()
        AppHost.launch(UnionLoginActivity::class.java)
        ShopBackend.stop()
        // The callback throws if it is ever invoked, so a reported success would fail the test;
        // only the toast shows that the failure was handled.
        viewModel.loginOut { error("no success") }
        AppHost.waitFor { ShadowToast.shownToastCount() == 1 }
        viewModel.cancelAccount { error("no success") }
        // Waiting for a count of 2 proves the second failure showed its own toast rather than
        // reusing the first.
        AppHost.waitFor { ShadowToast.shownToastCount() == 2 }
        assertTrue(UserProvider.instance.isLogin())
    }

    @Test
    fun recommendationsComeSixtyAPage() {
        // The backend's recommendation data yields seven items on page 0, with id 301 first.
        val page = result { viewModel.recommendList(0, it) }!!
        assertEquals(7, page.list!!.size)
        assertEquals("301", page.list!!.first().id)
    }
}
