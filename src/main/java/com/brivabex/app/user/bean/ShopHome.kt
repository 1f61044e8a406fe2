/*
 * Models a response with the same code, data and msg layout, but each shop record is shorter.
 */
package com.brivabex.app.user.bean

data class ShopHome(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = ""
) {
    /**
     * Adds is_vip and leaves out the manager, status and timestamp fields.
     */
    data class Data(
        val city_code: String = "",
        val distance: String = "",
        val id: String = "",
        val img: String = "",
        val is_vip: String = "",
        val latitude: String = "",
        val longitude: String = "",
        val mobile: String = "",
        val address: String = "",
        val shop_name: String = ""
    )
}
