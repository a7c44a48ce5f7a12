// Stand-in for the address picker's Province (cn.addapp pickers, not served): an area of the city
// tree with the areas below it.
package cn.addapp.pickers.entity

class Province(
    val areaId: String? = null,
    val areaName: String? = null,
    val cities: MutableList<Province>? = null
)
