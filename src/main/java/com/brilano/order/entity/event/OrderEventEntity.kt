package com.brilano.order.entity.event

/** Asks the order tab receivePosition to reload after tab sendPosition changed an order. */
class OrderEventEntity(val sendPosition: Int, val receivePosition: Int)
