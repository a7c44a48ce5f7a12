package com.brilano.order.entity

/** A product of an order. */
class OrderInfoEntity(
    val productId: String? = null,
    val storeName: String? = null,
    val image: String? = null,
    val price: String? = null,
    val cartNum: Int? = null
)
