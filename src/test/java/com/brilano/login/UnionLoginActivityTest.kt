/*
 * Logs in through the login screen's own widgets. The test enters a phone number, taps send code
 * and waits until ShopBackend has recorded a code for that number. It then types that code and
 * taps login. It passes when the activity finishes and UserProvider holds the phone.
 */
package com.brilano.login

import backend.ShopBackend
import com.brilano.host.AppHost
import com.brilano.host.AppTest
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.provider.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnionLoginActivityTest : AppTest() {

    @Test
    fun phoneAndCodeLogTheUserInAndCloseTheScreen() {
        val activity = AppHost.launch(UnionLoginActivity::class.java)
        val binding = activity.mBinding!!
        binding.etPhone.setText("13900001111")
        binding.tvSendCode.performClick()
        // waitFor idles the main looper while polling, so the send-code reply is handled.
        AppHost.waitFor { ShopBackend.smsCodes.containsKey("13900001111") }
        binding.etCode.setText(ShopBackend.smsCodes.getValue("13900001111"))
        binding.tvLogin.performClick()
        AppHost.waitFor { activity.isFinishing }
        assertEquals("13900001111", UserProvider.instance.phone)
    }
}
