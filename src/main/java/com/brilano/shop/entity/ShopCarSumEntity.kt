/*
 * The cart's item count, null when the server omits it.
 */
package com.brilano.shop.entity

class ShopCarSumEntity(val count: Int? = null)
