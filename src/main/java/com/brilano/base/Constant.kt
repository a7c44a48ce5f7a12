package com.brilano.base

object Constant {
    /** The device's advertising id, set once the user has agreed to the protocol. */
    var OAID: String? = null

    /** The channel the app is distributed through, sent with a phone login. */
    const val channelCode = "app"
}
