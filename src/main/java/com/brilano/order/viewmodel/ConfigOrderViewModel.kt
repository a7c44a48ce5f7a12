package com.brilano.order.viewmodel

import com.brilano.base.BaseViewModel
import com.brilano.order.repository.ConfigOrderRepository

/** The order confirmation's view model; that screen is not part of this build. */
class ConfigOrderViewModel(private val repository: ConfigOrderRepository) : BaseViewModel()
