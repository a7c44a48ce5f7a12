package com.brilano.shop.entity

import com.brilano.common.entity.ShopEntity

/** One page of a category's products. */
class ShopSortShopEntity(val totalPage: Int? = null, val list: MutableList<ShopEntity>? = null)
