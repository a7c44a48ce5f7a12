package com.brilano.base

/**
 * The server's reply envelope: code 200 carries data, any other code a message.
 */
class BaseResultData<T>(val code: Int? = null, val message: String? = null, val data: T? = null)
