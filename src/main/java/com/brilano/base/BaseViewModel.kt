package com.brilano.base

import android.app.Dialog
import android.widget.ProgressBar
import androidx.lifecycle.ViewModel
import com.brilano.router.KRouter
import com.brilano.utils.ToastUtils
import okhttp3.MediaType
import okhttp3.RequestBody

abstract class BaseViewModel : ViewModel() {
    private var mHttpDialog: Dialog? = null

    /** Shows the loading dialog over the top activity until dismissHttpDialog. */
    private fun showHttpDialog() {
        if (mHttpDialog?.isShowing == true) return
        val activity = ActivityStackManager.getTopActivity() ?: return
        mHttpDialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    fun dismissHttpDialog() {
        mHttpDialog?.dismiss()
        mHttpDialog = null
    }

    /** Query parameters of a request; the loading dialog is shown unless isShowDialog is false. */
    fun requestStartDateTransform(params: MutableMap<String, String>, isShowDialog: Boolean = true): MutableMap<String, String> {
        if (isShowDialog) showHttpDialog()
        return HashMap(params)
    }

    /** A JSON body of a request, sent with the loading dialog. */
    fun requestStartDateTransform(json: String, isShowDialog: Boolean = true): RequestBody {
        if (isShowDialog) showHttpDialog()
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    /** A path parameter of a request; a POST-like call (isPost) shows the loading dialog. */
    fun requestStartDateTransform(isPost: Boolean = true, params: String): String {
        if (isPost) showHttpDialog()
        return params
    }

    /**
     * The data of a 200 reply; a 401 opens login unless a login activity is on top, another code
     * toasts the server's message when it has one, and no reply toasts app_http_fail.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> Any?.httpNext(): T? {
        when (this) {
            is BaseResultData<*> -> when (code) {
                200 -> return data as T?
                401 -> ActivityStackManager.getTopActivity()?.let {
                    if (!it.javaClass.name.contains("com.brilano.login.activity")) KRouter.pushUnionLogin()
                }
                else -> ToastUtils.toast(message)
            }
            null -> ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
        }
        return null
    }
}
