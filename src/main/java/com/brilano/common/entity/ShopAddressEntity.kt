/*
 * An address record with recipient name, phone, region parts, detail and a default flag. Every
 * field is mutable and defaults to null.
 */
package com.brilano.common.entity

class ShopAddressEntity(
    var id: String? = null,
    var realName: String? = null,
    var phone: String? = null,
    var province: String? = null,
    var city: String? = null,
    var cityId: String? = null,
    var district: String? = null,
    var detail: String? = null,
    var isDefault: Boolean? = null
)
