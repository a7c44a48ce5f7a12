package com.brilano.shop.entity

/** What a product page shows of its comments: their count and the newest one. */
class ShopCommentDetailEntity(val sumCount: Int? = null, val productReply: ShopCommentEntity? = null)
