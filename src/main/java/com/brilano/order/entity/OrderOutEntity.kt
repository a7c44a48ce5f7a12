/*
 * A page of orders plus the page count; both may be null.
 */
package com.brilano.order.entity

class OrderOutEntity(val totalPage: Int? = null, val list: MutableList<OrderListEntity>? = null)
