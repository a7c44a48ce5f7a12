/*
 * Application that does its setup only in the main process. It configures AutoSize, records each
 * BaseActivity in ActivityStackManager through lifecycle callbacks, and starts Koin with the app's
 * modules. Crash reporting and the OAID lookup start only once UserProvider reports the protocol
 * as agreed. Refresh setup and SdkHelper.init run either way.
 */
package com.brilano.xiaoxlh

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseActivity
import com.brilano.base.BaseApplication
import com.brilano.base.Constant
import com.brilano.provider.UserProvider
import com.brilano.utils.DeviceUtils
import com.brilano.xiaoxlh.base.adapterModule
import com.brilano.xiaoxlh.base.dataSourceModule
import com.brilano.xiaoxlh.base.dialogModule
import com.brilano.xiaoxlh.base.fragmentModule
import com.brilano.xiaoxlh.base.repositoryModule
import com.brilano.xiaoxlh.base.viewModelModule
import com.tencent.bugly.crashreport.CrashReport
import l2.SdkHelper
import me.jessyan.autosize.AutoSizeConfig
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import x1.OaidHelper

class AppManager : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Every other process of the app also creates this Application, and those processes skip
        // all of the setup below.
        if (DeviceUtils.isMainProcess(this)) {
            mainProcessInit()
        }
    }

    /**
     * 主进程初始化
     */
    private fun mainProcessInit() {
        initAutoSize()
        registerActivityLifecycleCallbacks()
        startKoin {
            // Logs only errors, loads properties from the app's assets file, and registers the six
            // modules in the order listed.
            androidLogger(Level.ERROR)
            androidContext(this@AppManager)
            androidFileProperties()
            modules(
                dataSourceModule,
                repositoryModule,
                viewModelModule,
                fragmentModule,
                dialogModule,
                adapterModule
            )
        }
        // A null UserProvider instance, or any result other than true, skips initSDK; no other
        // code in this class calls it.
        if (UserProvider.instance?.isAgreeProtocol() == true) {
            initSDK()
        }
        initRefresh()
        SdkHelper.init(this)
    }

    /**
     * 初始化sdk
     */
    private fun initSDK() {
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false)
        // The OAID arrives through the callback, so code reading Constant.OAID sees the value only
        // after that callback has run.
        OaidHelper.getOaid(instance) { oaid -> Constant.OAID = oaid }
    }

    /**
     * 初始化AutoSize
     */
    private fun initAutoSize() {
        // Layouts scale against a 375 by 817 dp design, use the full device size and ignore the
        // system font scale.
        AutoSizeConfig.getInstance()
            .setDesignWidthInDp(375)
            .setDesignHeightInDp(817)
            .setExcludeFontScale(true)
            .setUseDeviceSize(true)
            .setLog(false)
    }

    /**
     * 注册Activity 生命周期监听
     */
    private fun registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only BaseActivity subclasses are tracked, so other activities never enter the
                // stack.
                if (activity is BaseActivity<*>) {
                    ActivityStackManager.addActivity(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is BaseActivity<*>) {
                    // Removes the activity without calling finish, because it is already being
                    // destroyed.
                    ActivityStackManager.removeActivityNoFinish(activity)
                }
            }
        })
    }
}
