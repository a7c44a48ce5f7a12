package com.brilano.common.entity.event

/** An address chosen for an order; viewType is the order tab that asked for it. */
class OrderUpdateAddressEventEntity(val viewType: Int, val addressId: String?, val orderId: String?)
