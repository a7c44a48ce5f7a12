/*
 * Checks LoginViewModel's sign-in flows against ShopBackend: phone login, registration, password
 * reset with a sent code, and third-party login. Each sign-in must leave UserProvider holding that
 * user's phone, uid or token.
 */
package com.brilano.calls

import backend.ShopBackend
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.host.login
import com.brilano.login.viewmodel.LoginViewModel
import com.brilano.provider.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginCallsTest : AppTest() {
    private val viewModel by lazy { koin<LoginViewModel>() }

    @Test
    fun phoneLoginSavesTheUser() {
        // The helper returns the backend's user, whose token must match the one saved locally.
        val user = login("13812345678")
        assertEquals("13812345678", UserProvider.instance.phone)
        assertEquals(user.token, UserProvider.instance.token)
        assertTrue(UserProvider.instance.isLogin())
    }

    @Test
    fun registerResetAndThirdLogin() {
        // Registration alone must store the new user's uid locally, with no separate login.
        val user = result { viewModel.registerUser("a@b.example", "secret", it) }
        assertEquals(user.uid, UserProvider.instance.uid)
        // The type is given explicitly because the result is unused and nothing else fixes it.
        result<Boolean> { viewModel.sendSmsCode("a@b.example", it) }
        // The code is read from the backend's store for this account; getValue throws if the
        // previous call sent none.
        assertTrue(result { viewModel.resetPassword("a@b.example", "newer", ShopBackend.smsCodes.getValue("a@b.example"), it) })
        assertEquals("newer", ShopBackend.users.single { it.email == "a@b.example" }.password)
        val third = result { viewModel.thirdLogin("wechat", "access", "client", it) }
        assertEquals(third.token, UserProvider.instance.token)
    }
}
