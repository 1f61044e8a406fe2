/*
 * Holds a response whose data lists entries with name, image, end time and shop fields, all
 * defaulting empty.
 */
package com.brivabex.app.user.bean

data class HomeActivity(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    data class Data(
        val end_time: String = "",
        val id: String = "",
        val img: String = "",
        val name: String = "",
        val shop_id: String = "",
        val shop_name: String = ""
    )
}
