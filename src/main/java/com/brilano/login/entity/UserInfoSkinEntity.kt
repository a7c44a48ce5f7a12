/*
 * Nests a UserInfoEntity under userinfo; registration and third-party login replies use this
 * shape.
 */
package com.brilano.login.entity

import com.brilano.entity.UserInfoEntity

class UserInfoSkinEntity(val userinfo: UserInfoEntity? = null)
