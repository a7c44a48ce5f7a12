/*
 * A user's id, nickname, phone and token, each nullable.
 */
package com.brilano.entity

class UserInfoEntity(
    val uid: String? = null,
    val nickName: String? = null,
    val phone: String? = null,
    val token: String? = null
)
