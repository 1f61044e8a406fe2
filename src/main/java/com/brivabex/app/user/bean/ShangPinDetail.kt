/*
 * Holds a response of a status code, a message and one nested Data record, where every property
 * has a default so an instance can be built with no arguments.
 */
package com.brivabex.app.user.bean

data class ShangPinDetail(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Every field but img is a String defaulting to empty, so callers must parse any number held
     * in one; img defaults to an empty list.
     */
    data class Data(
        val can_gift: String = "",
        val cate: String = "",
        val content: String = "",
        val created_at: String = "",
        val deleted_at: String = "",
        val exchange_score: String = "",
        val goods_no: String = "",
        val id: String = "",
        val img: List<String> = listOf(),
        val name: String = "",
        val price: String = "",
        val sales: String = "",
        val shop_id: String = "",
        val sort: String = "",
        val status: String = "",
        val stock: String = "",
        val sub_user: String = "",
        val updated_at: String = ""
    )
}
