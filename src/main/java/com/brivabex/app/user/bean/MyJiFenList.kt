/*
 * Holds a response envelope with a status code, a message and a list of records whose fields are
 * all strings.
 */
package com.brivabex.app.user.bean

data class MyJiFenList(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    /**
     * Every field, amount and id included, is a string that defaults to empty.
     */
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
