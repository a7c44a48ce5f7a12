/*
 * Splash screen that decides where the user goes once delayed data is requested. getDelayData
 * sends users who have accepted the protocol straight to the main activity; everyone else sees the
 * protocol dialog, whose callback runs initSDK to start crash reporting and fetch the OAID into
 * shared Constant state.
 */
package com.brilano.xiaoxlh.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilano.base.BaseActivity
import com.brilano.base.BaseApplication
import com.brilano.base.Constant
import com.brilano.provider.UserProvider
import com.brilano.router.KRouter
import com.brilano.xiaoxlh.R
import com.brilano.xiaoxlh.databinding.ActivitySplashBinding
import com.brilano.xiaoxlh.dialog.SplashProtocolDialog
import com.tencent.bugly.crashreport.CrashReport
import x1.OaidHelper

@Route(path = "/module_main/splash_activity")
class SplashActivity : BaseActivity<ActivitySplashBinding?>() {

    override val className: String
        get() = SplashActivity::class.java.name

    override fun translucentStatusBar(): Boolean {
        return true
    }

    override val isInitDelayData: Boolean
        get() = true

    override fun createView(layoutInflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initActivity(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }

    override fun getDelayData() {
        val provider = UserProvider.instance
        // A missing UserProvider counts as not agreed, so the dialog is shown.
        val isAgree = provider != null && provider.isAgreeProtocol()
        if (isAgree) {
            KRouter.push("/module_main/main_activity")
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            finish()
        } else {
            // SDKs are only initialised once the user accepts the protocol
            SplashProtocolDialog.show(supportFragmentManager).onSplashCallback = {
                initSDK()
            }
        }
    }

    private fun initSDK() {
        CrashReport.initCrashReport(BaseApplication.instance, "YOUR_BUGLY_APP_ID", false)
        // Constant.OAID is set only when this callback runs, and the result may be null.
        OaidHelper.getOaid(BaseApplication.instance) { result: String? ->
            Constant.OAID = result
        }
    }
}
