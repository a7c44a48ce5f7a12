package com.brilano.shop.repository

import com.brilano.shop.service.ShopService

/** The cart screen's calls; that screen is not part of this build, so none is declared yet. */
class ShopCarRepository(private val api: ShopService)
