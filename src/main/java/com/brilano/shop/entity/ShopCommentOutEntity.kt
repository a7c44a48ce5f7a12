package com.brilano.shop.entity

/** A product's comments. */
class ShopCommentOutEntity(val totalPage: Int? = null, val list: MutableList<ShopCommentEntity>? = null)
