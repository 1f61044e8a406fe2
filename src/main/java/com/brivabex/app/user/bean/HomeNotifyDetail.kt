/*
 * Models a response envelope whose payload is a single notice record.
 */
package com.brivabex.app.user.bean

data class HomeNotifyDetail(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Unlike the entries in HomeNotify, status here is a String rather than an Int.
     */
    data class Data(
        val content: String = "",
        val created_at: String = "",
        val id: String = "",
        val status: String = "",
        val title: String = "",
        val updated_at: String = ""
    )
}
