package com.brilano.order.entity

/**
 * An order: status 0 to pay/ship, 1 to receive, 2 to comment, 3 finished; refundStatus 0 none,
 * 1 asked, 2 refunded, 3 refunding.
 */
class OrderListEntity(
    val id: Int? = null,
    val orderId: String? = null,
    val payPrice: String? = null,
    val totalNum: Int? = null,
    val paid: Boolean? = null,
    val status: Int? = null,
    val refundStatus: Int? = null,
    val orderInfoList: MutableList<OrderInfoEntity>? = null
)
