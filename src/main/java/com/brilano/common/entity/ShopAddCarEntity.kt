/*
 * Carries one nullable cart id, which is null when none is given.
 */
package com.brilano.common.entity

class ShopAddCarEntity(val cartId: String? = null)
