package com.brilano.provider

import android.content.Context
import com.brilano.base.BaseApplication
import com.brilano.entity.UserInfoEntity

/**
 * The logged-in user, the protocol consent and the default address, kept in SharedPreferences.
 */
class UserProvider private constructor(context: Context) {
    private val mPreferences = context.getSharedPreferences("user_provider", Context.MODE_PRIVATE)

    companion object {
        /** The provider over the running application's preferences. */
        val instance: UserProvider
            get() = UserProvider(BaseApplication.instance)
    }

    val uid: String? get() = mPreferences.getString("uid", null)
    val nickName: String? get() = mPreferences.getString("nickName", null)
    val phone: String? get() = mPreferences.getString("phone", null)
    val token: String? get() = mPreferences.getString("token", null)

    /** A user is logged in while a token is saved. */
    fun isLogin(): Boolean = !token.isNullOrEmpty()

    fun saveUserInfo(entity: UserInfoEntity) {
        mPreferences.edit()
            .putString("uid", entity.uid)
            .putString("nickName", entity.nickName)
            .putString("phone", entity.phone)
            .putString("token", entity.token)
            .apply()
    }

    /** 1 when the user logged in through a third party, 0 otherwise. */
    fun setThirdLogin(thirdLogin: Int) {
        mPreferences.edit().putInt("thirdLogin", thirdLogin).apply()
    }

    fun clearUserDate() {
        mPreferences.edit()
            .remove("uid").remove("nickName").remove("phone").remove("token").remove("thirdLogin")
            .remove("defaultAddress").remove("defaultAddressId")
            .apply()
    }

    fun isAgreeProtocol(): Boolean = mPreferences.getBoolean("agreeProtocol", false)

    fun setAgreeProtocol(agree: Boolean) {
        mPreferences.edit().putBoolean("agreeProtocol", agree).apply()
    }

    fun setUserDefaultDetailAddress(address: String) {
        mPreferences.edit().putString("defaultAddress", address).apply()
    }

    fun setUserDefaultDetailAddressId(id: String) {
        mPreferences.edit().putString("defaultAddressId", id).apply()
    }
}
