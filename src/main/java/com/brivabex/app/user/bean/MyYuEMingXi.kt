/*
 * Models a response with a status code, message and list of entries, each holding an amount, type,
 * remarks and shop name as text.
 */
package com.brivabex.app.user.bean

data class MyYuEMingXi(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = ""
) {
    data class Data(
        val amount: String = "",
        val created_at: String = "",
        val id: String = "",
        val remarks: String = "",
        val shop: String = "",
        val type: String = "",
        val updated_at: String = "",
        val user_id: String = ""
    )
}
