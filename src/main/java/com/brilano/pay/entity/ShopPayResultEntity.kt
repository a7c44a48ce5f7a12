/*
 * A payment outcome: a success flag plus nullable result and message text.
 */
package com.brilano.pay.entity

class ShopPayResultEntity(val isPaySuccess: Boolean, val result: String?, val message: String?)
