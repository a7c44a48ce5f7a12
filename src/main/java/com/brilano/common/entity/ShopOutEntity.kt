package com.brilano.common.entity

/** One page of products. */
class ShopOutEntity(val totalPage: Int? = null, val list: MutableList<ShopEntity>? = null)
