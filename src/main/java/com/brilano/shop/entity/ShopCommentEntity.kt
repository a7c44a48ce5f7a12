/*
 * One comment: the author's nickname, the text and an integer score, all nullable.
 */
package com.brilano.shop.entity

class ShopCommentEntity(val nickname: String? = null, val comment: String? = null, val score: Int? = null)
