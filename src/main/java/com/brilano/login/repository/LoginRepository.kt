/*
 * Forwards each call to LoginService unchanged and returns its BaseResultData reply. The SMS code
 * call takes a query map and the others a request body.
 */
package com.brilano.login.repository

import com.brilano.login.service.LoginService
import okhttp3.RequestBody

class LoginRepository(private val api: LoginService) {
    suspend fun getPhoneLogin(body: RequestBody) = api.getPhoneLogin(body)

    suspend fun getRegisterUser(body: RequestBody) = api.getRegisterUser(body)

    suspend fun getResetPassword(body: RequestBody) = api.getResetPassword(body)

    suspend fun getSendSmsCode(map: Map<String, String>) = api.getSendSmsCode(map)

    suspend fun getThirdLogin(body: RequestBody) = api.getThirdLogin(body)
}
