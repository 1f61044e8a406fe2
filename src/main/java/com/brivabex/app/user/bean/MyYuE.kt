/*
 * Models a response holding a status code, a message and a list of records, each pairing a balance
 * with the shop it belongs to.
 */
package com.brivabex.app.user.bean

data class MyYuE(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = ""
) {
    /**
     * Balance, ids and timestamps are all text; shop is nested and defaults to an empty Shop when
     * none is given.
     */
    data class Data(
        val balance: String = "",
        val created_at: String = "",
        val id: String = "",
        val shop: Shop = Shop(),
        val shop_id: String = "",
        val updated_at: String = "",
        val user_id: String = ""
    ) {
        data class Shop(
            val address: String = "",
            val id: String = "",
            val shop_name: String = ""
        )
    }
}
