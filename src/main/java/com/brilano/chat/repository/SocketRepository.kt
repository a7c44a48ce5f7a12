package com.brilano.chat.repository

/** The customer-service chat's connection; the chat screen is not part of this build. */
class SocketRepository
