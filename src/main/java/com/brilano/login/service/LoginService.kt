/*
 * Retrofit POST endpoints for the account flow. Four of them send a prebuilt RequestBody, and the
 * code request sends its map as query parameters. Phone login yields a UserInfoEntity directly,
 * while registration and third-party login wrap it in UserInfoSkinEntity.
 */
package com.brilano.login.service

import com.brilano.base.BaseResultData
import com.brilano.entity.UserInfoEntity
import com.brilano.login.entity.UserInfoSkinEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LoginService {
    /** 手机号验证码登录 */
    @POST("/api/app/login/mobile")
    suspend fun getPhoneLogin(@Body body: RequestBody): BaseResultData<UserInfoEntity>

    /** 邮箱注册 */
    @POST("/api/app/register")
    suspend fun getRegisterUser(@Body body: RequestBody): BaseResultData<UserInfoSkinEntity>

    /** 重置密码 */
    @POST("/api/app/password/reset")
    suspend fun getResetPassword(@Body body: RequestBody): BaseResultData<String>

    /** 发送短信验证码 */
    @POST("/api/app/sendCode")
    suspend fun getSendSmsCode(@QueryMap map: Map<String, String>): BaseResultData<String>

    /** 第三方登录 */
    @POST("/api/app/login/third")
    suspend fun getThirdLogin(@Body body: RequestBody): BaseResultData<UserInfoSkinEntity>
}
