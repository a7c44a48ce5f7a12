package com.brilano.chat.viewmodel

import com.brilano.base.BaseViewModel
import com.brilano.chat.repository.SocketRepository

/** The customer-service chat's view model; the chat screen is not part of this build. */
class ChatViewModel(private val repository: SocketRepository) : BaseViewModel()
