/*
 * Models a response made of an integer code, a message and a list of shop records. Every property
 * has a default, so an instance can be built with no arguments, and any omitted field is 0, an
 * empty string or an empty list.
 */
package com.brivabex.app.user.bean

data class ShopBangDing(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = ""
) {
    /**
     * All values, including latitude, longitude and distance, are held as strings, so callers must
     * convert them before doing arithmetic.
     */
    data class Data(
        val address: String = "",
        val admin: String = "",
        val area: String = "",
        val city: String = "",
        val city_code: String = "",
        val created_at: String = "",
        val deleted_at: String = "",
        val distance: String = "",
        val franchisee_id: String = "",
        val id: String = "",
        val img: String = "",
        val latitude: String = "",
        val longitude: String = "",
        val manager: String = "",
        val mobile: String = "",
        val shop_name: String = "",
        val shop_no: String = "",
        val status: String = "",
        val updated_at: String = ""
    )
}
