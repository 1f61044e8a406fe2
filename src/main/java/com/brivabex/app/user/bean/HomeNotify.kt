/*
 * Models a response envelope whose payload is a list of notice records.
 */
package com.brivabex.app.user.bean

data class HomeNotify(
    val code: Int = 0,
    val `data`: List<Data> = listOf(),
    val msg: String = ""
) {
    /**
     * Every property has a default, so a record can be built with no arguments.
     */
    data class Data(
        val content: String = "",
        val created_at: String = "",
        val id: String = "",
        val status: Int = 0,
        val title: String = "",
        val updated_at: String = ""
    )
}
