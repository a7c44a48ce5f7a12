package com.brilano.module.entity

/** The home page's head: the titles of its sections and its banner images. */
class HomeTitleDataEntity(val titles: MutableList<String>? = null, val banners: MutableList<String>? = null)
