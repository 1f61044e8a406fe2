/*
 * Models a paged message-list response as nested immutable data classes. Every field has a
 * default, so any value left unset becomes zero, an empty string or an empty list rather than
 * null. The outer envelope carries a status code, a message and one page, and that page holds its
 * paging fields and the message records.
 */
package com.brivabex.app.user.bean

data class MsgList(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Holds one page of results. In this class, the name Data in the type of the data list refers
     * to the nested record class below, not to this page class.
     */
    data class Data(
        val current_page: Int = 0,
        val `data`: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: Int = 0,
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: Int = 0
    ) {
        /**
         * Holds a single message record. Its ids and flags are all Strings, and to_user is the
         * only list, holding Int values.
         */
        data class Data(
            val admin_type: String = "",
            val content: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val franchisee_id: String = "",
            val from_admin: String = "",
            val id: String = "",
            val is_read: String = "",
            val link: String = "",
            val msg_no: String = "",
            val shop_id: String = "",
            val target_id: String = "",
            val title: String = "",
            val to_user: List<Int> = listOf(),
            val type: String = "",
            val updated_at: String = "",
            val user_id: String = "",
            val user_type: String = ""
        )
    }
}
