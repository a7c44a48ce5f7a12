package com.brilano.common.entity

/** One page of a list: page and limit as asked, totalPage and total of the whole list. */
class CommonPageEntity<out T>(
    val page: Int? = null,
    val limit: Int? = null,
    val totalPage: Int? = null,
    val total: Int? = null,
    val list: T? = null
)
