/*
 * Runs the login-screen network calls (phone login, email registration, password reset, SMS code,
 * third-party login) and turns each server reply into a simple result for the UI. Each public
 * method builds request parameters and launches a coroutine in viewModelScope. It then calls an
 * internal suspend helper, which runs the repository call on the IO dispatcher. The helper hides
 * the HTTP dialog and handles codes 401 and other errors with navigation or toasts, then hands
 * back data only on code 200. Login and registration results are cached through UserProvider
 * before the caller's callback runs.
 */
package com.brilano.login.viewmodel

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseResultData
import com.brilano.base.BaseViewModel
import com.brilano.base.Constant
import com.brilano.base.R
import com.brilano.entity.UserInfoEntity
import com.brilano.login.repository.LoginRepository
import com.brilano.provider.UserProvider
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import com.brilano.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject

class LoginViewModel(private val repository: LoginRepository) : BaseViewModel() {
    /**
     * Returns the user only when the reply code is 200; every other path returns null after its
     * side effect. Exceptions from the repository are caught by runCatching, so failures never
     * propagate to the caller.
     */
    internal suspend fun getPhoneLogin(body: RequestBody): UserInfoEntity? {
        var userInfoEntity: UserInfoEntity? = null
        // A thrown exception and a null repository reply both become null here, and both reach the
        // generic failure toast below.
        val result = withContext(Dispatchers.IO) { kotlin.runCatching { repository.getPhoneLogin(body) } }
        result.getOrNull().also {
            // Dismissed before branching, so the dialog is cleared for success, server errors and
            // network failures alike.
            dismissHttpDialog()
            if (it is BaseResultData<*>) {
                when {
                    (it.code == 200) -> userInfoEntity = it.data
                    // On 401 the app opens the union login only if the top activity's class name
                    // is outside the login activity package. A 401 raised while a login screen is
                    // already on top opens nothing.
                    it.code == 401 -> ActivityStackManager.getTopActivity()?.let {
                        if (!it.javaClass.name.contains("com.brilano.login.activity")) {
                            KRouter.pushUnionLogin()
                        }
                    }
                    else -> if (!StringUtils.isEmpty(it.message)) ToastUtils.toast(it.message)
                }
            } else if (it == null) {
                // If no activity is on the stack, the message lookup yields null and that null is
                // what gets passed to the toast.
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return userInfoEntity
    }

    /**
     * Same flow as getPhoneLogin, but success unwraps the nested userinfo from the reply data. A
     * 200 reply with no data still returns null.
     */
    internal suspend fun getRegisterUser(body: RequestBody): UserInfoEntity? {
        var userInfoEntity: UserInfoEntity? = null
        val result = withContext(Dispatchers.IO) { kotlin.runCatching { repository.getRegisterUser(body) } }
        result.getOrNull().also {
            dismissHttpDialog()
            if (it is BaseResultData<*>) {
                when {
                    (it.code == 200) -> userInfoEntity = it.data?.userinfo
                    it.code == 401 -> ActivityStackManager.getTopActivity()?.let {
                        if (!it.javaClass.name.contains("com.brilano.login.activity")) {
                            KRouter.pushUnionLogin()
                        }
                    }
                    else -> if (!StringUtils.isEmpty(it.message)) ToastUtils.toast(it.message)
                }
            } else if (it == null) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return userInfoEntity
    }

    /**
     * Yields true on code 200 and null otherwise, never false.
     */
    internal suspend fun getResetPassword(body: RequestBody): Boolean? {
        var isSuccess: Boolean? = null
        val result = withContext(Dispatchers.IO) { kotlin.runCatching { repository.getResetPassword(body) } }
        result.getOrNull().also {
            dismissHttpDialog()
            if (it is BaseResultData<*>) {
                when {
                    (it.code == 200) -> isSuccess = true
                    it.code == 401 -> ActivityStackManager.getTopActivity()?.let {
                        if (!it.javaClass.name.contains("com.brilano.login.activity")) {
                            KRouter.pushUnionLogin()
                        }
                    }
                    else -> if (!StringUtils.isEmpty(it.message)) ToastUtils.toast(it.message)
                }
            } else if (it == null) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return isSuccess
    }

    /**
     * Unlike the other helpers, this one sends its parameters as a string map rather than a
     * request body.
     */
    internal suspend fun getSendSmsCode(map: Map<String, String>): Boolean? {
        var isSuccess: Boolean? = null
        val result = withContext(Dispatchers.IO) { kotlin.runCatching { repository.getSendSmsCode(map) } }
        result.getOrNull().also {
            dismissHttpDialog()
            if (it is BaseResultData<*>) {
                when {
                    (it.code == 200) -> isSuccess = true
                    it.code == 401 -> ActivityStackManager.getTopActivity()?.let {
                        if (!it.javaClass.name.contains("com.brilano.login.activity")) {
                            KRouter.pushUnionLogin()
                        }
                    }
                    else -> if (!StringUtils.isEmpty(it.message)) ToastUtils.toast(it.message)
                }
            } else if (it == null) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return isSuccess
    }

    /**
     * Unwraps the nested userinfo on success, the same way getRegisterUser does.
     */
    internal suspend fun getThirdLogin(body: RequestBody): UserInfoEntity? {
        var userInfoEntity: UserInfoEntity? = null
        val result = withContext(Dispatchers.IO) { kotlin.runCatching { repository.getThirdLogin(body) } }
        result.getOrNull().also {
            dismissHttpDialog()
            if (it is BaseResultData<*>) {
                when {
                    (it.code == 200) -> userInfoEntity = it.data?.userinfo
                    it.code == 401 -> ActivityStackManager.getTopActivity()?.let {
                        if (!it.javaClass.name.contains("com.brilano.login.activity")) {
                            KRouter.pushUnionLogin()
                        }
                    }
                    else -> if (!StringUtils.isEmpty(it.message)) ToastUtils.toast(it.message)
                }
            } else if (it == null) {
                ToastUtils.toast(ActivityStackManager.getTopActivity()?.getString(R.string.app_http_fail))
            }
        }
        return userInfoEntity
    }

    /**
     * oaid and Build.MODEL are passed through getNotNullParam, so possibly null values are
     * normalised before going into the JSON.
     */
    fun phoneLogin(captcha: String, phone: String, oaid: String?, block: (UserInfoEntity) -> Unit) {
        val params = JSONObject()
        params.put("captcha", captcha)
        params.put("channel", Constant.channelCode)
        params.put("phone", phone)
        params.put("oaid", StringUtils.getNotNullParam(oaid))
        params.put("deviceModel", StringUtils.getNotNullParam(Build.MODEL))
        viewModelScope.launch {
            kotlin.runCatching {
                // The outer runCatching also covers requestStartDateTransform, which turns the
                // JSON string into the RequestBody the helper expects. A null result, from failure
                // or a non-200 code, skips caching and the callback.
                getPhoneLogin(requestStartDateTransform(params.toString()))
            }.getOrNull()?.also {
                //缓存用户信息
                UserProvider.instance?.saveUserInfo(it)
                // The callback runs only after the user has been cached, so it can rely on
                // UserProvider holding the new user.
                block(it)
            }
        }
    }

    fun registerUser(email: String, password: String, block: (UserInfoEntity) -> Unit) {
        val params = JSONObject()
        params.put("password", password)
        // Both fields get the same value, so the server's confirmation check always sees matching
        // passwords.
        params.put("confirm_password", password)
        params.put("email", email)
        viewModelScope.launch {
            kotlin.runCatching {
                getRegisterUser(requestStartDateTransform(params.toString()))
            }.getOrNull()?.also {
                //缓存用户信息
                UserProvider.instance?.setThirdLogin(0)
                UserProvider.instance?.saveUserInfo(it)
                block(it)
            }
        }
    }

    fun resetPassword(
        email: String?,
        password: String,
        smsCode: String,
        block: (Boolean) -> Unit,
    ) {
        val params = JSONObject()
        // With Android's org.json, putting a null value removes the key, so a null email is left
        // out of the request.
        params.put("email", email)
        params.put("newpassword", password)
        params.put("newconfirm", password)
        params.put("captcha", smsCode)
        viewModelScope.launch {
            kotlin.runCatching {
                getResetPassword(requestStartDateTransform(params.toString()))
            }.getOrNull()?.also {
                // isSuccess is only ever true or null, so the callback runs only on success;
                // failures end here apart from any toast already shown.
                if (it) block(it)
            }
        }
    }

    fun sendSmsCode(phone: String, block: (Boolean) -> Unit) {
        val params = HashMap<String, String>()
        params["phone"] = phone
        viewModelScope.launch {
            kotlin.runCatching {
                // The map overload of requestStartDateTransform is used here because
                // getSendSmsCode takes a Map.
                getSendSmsCode(requestStartDateTransform(params))
            }.getOrNull()?.also {
                // As in resetPassword, the helper yields only true or null, so the callback fires
                // only on success.
                if (it) block(it)
            }
        }
    }

    fun thirdLogin(
        platform: String?,
        accessToken: String?,
        clientId: String?,
        block: (UserInfoEntity) -> Unit,
    ) {
        // All three credentials go through getNotNullParam, so null values from a third-party SDK
        // callback are normalised before they are sent.
        val params = JSONObject()
        params.put("platform", StringUtils.getNotNullParam(platform))
        params.put("access_token", StringUtils.getNotNullParam(accessToken))
        params.put("client_id", StringUtils.getNotNullParam(clientId))
        viewModelScope.launch {
            kotlin.runCatching {
                getThirdLogin(requestStartDateTransform(params.toString()))
            }.getOrNull()?.also {
                //缓存用户信息
                UserProvider.instance?.saveUserInfo(it)
                // The callback receives the same user object that was just cached.
                block(it)
            }
        }
    }

}
