package com.brilano.shop.repository

import com.brilano.shop.service.ShopService

/** The search screen's calls; that screen is not part of this build, so none is declared yet. */
class ShopSearchRepository(private val api: ShopService)
