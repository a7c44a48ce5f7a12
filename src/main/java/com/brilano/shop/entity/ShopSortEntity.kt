/*
 * A category list whose items each hold a nullable id and name.
 */
package com.brilano.shop.entity

/** The product categories. */
class ShopSortEntity(val list: MutableList<ShopSortItemEntity>? = null)

class ShopSortItemEntity(val id: String? = null, val name: String? = null)
