package com.brilano.common.entity

/** The number of a pre-order or of a created order. */
class OrderNoResultEntity(val preOrderNo: String? = null, val orderNo: String? = null)
