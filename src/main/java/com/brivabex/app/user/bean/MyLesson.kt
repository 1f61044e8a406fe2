/*
 * Immutable data classes hold a nested response: an outer code and msg wrap a Data object whose
 * data list carries entries, each of which embeds a Shop. Every property has a default, so each
 * level can be built without arguments.
 */
package com.brivabex.app.user.bean

data class MyLesson(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Numeric fields here are Int, while the URL fields default to an empty string instead of
     * null.
     */
    data class Data(
        val current_page: Int = 0,
        val data: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: Int = 0,
        val next_page_url: String = "",
        val path: String = "",
        val per_page: Int = 0,
        val prev_page_url: String = "",
        val to: Int = 0
        ) {

        /**
         * Every entry field, including id, status and type, is typed as String, even where it
         * holds a number.
         */
        data class Data(
            val classNum: String = "",
            val get_way: String = "",
            val hasJoin: String = "",
            val id: String = "",
            val lesson_id: String = "",
            val name: String = "",
            val order_no: String = "",
            val shop: Shop = Shop(),
            val shop_id: String = "",
            val status: String = "",
            val type: String = "",
            val type_text: String = "",
            val user_coupon: String = ""
        ) {
            /**
             * A Shop only carries an id and a name.
             */
            data class Shop(
                val id: String = "",
                val shop_name: String = ""
            )
        }
    }
}
