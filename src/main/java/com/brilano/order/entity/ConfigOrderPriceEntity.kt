/*
 * Three price amounts kept as nullable strings, each null when absent.
 */
package com.brilano.order.entity

class ConfigOrderPriceEntity(val proTotalFee: String? = null, val freightFee: String? = null, val payFee: String? = null)
