package com.brilano.pay.entity

/** The server's pay order: alipayRequest is the order string for the Alipay SDK. */
class ShopPayEntity(val orderNo: String? = null, val payType: String? = null, val alipayRequest: String? = null)
