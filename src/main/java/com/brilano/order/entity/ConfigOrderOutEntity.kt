package com.brilano.order.entity

import com.brilano.common.entity.ShopAddressEntity

/** What confirming an order shows: its address, its products and their price. */
class ConfigOrderOutEntity(
    val preOrderNo: String? = null,
    val address: ShopAddressEntity? = null,
    val orderInfoList: MutableList<OrderInfoEntity>? = null,
    val payPrice: String? = null
)
