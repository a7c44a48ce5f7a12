package com.brilano.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object DeviceUtils {
    /** True in the process named after the package, the app's main process. */
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        return process?.processName == context.packageName
    }
}
