package com.brilano.mine.entity

/** A settings row: viewType is one of SystemSettingAdapter's SYSTEM_VIEW_* types. */
class SystemSettingEntity(val viewType: Int = 0, val content: String? = null)
