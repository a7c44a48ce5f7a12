/*
 * An event carrying the order search text, which may be null.
 */
package com.brilano.order.entity.event

class OrderSearchEventEntity(val searchContent: String?)
