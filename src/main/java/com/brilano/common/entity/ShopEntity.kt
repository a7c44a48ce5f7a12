package com.brilano.common.entity

/** A product as lists show it. */
class ShopEntity(
    val id: String? = null,
    val storeName: String? = null,
    val image: String? = null,
    val price: String? = null
)
