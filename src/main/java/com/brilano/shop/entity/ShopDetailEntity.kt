package com.brilano.shop.entity

import com.brilano.common.entity.ShopEntity

/** A product's page: the product and whether the user collected it. */
class ShopDetailEntity(val productInfo: ShopEntity? = null, val userCollect: Boolean? = null)
