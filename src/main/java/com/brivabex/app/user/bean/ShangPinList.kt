/*
 * Describes a response envelope holding a status code, a message and one page of records, nested
 * as data classes so a whole response is one value tree. Every property has a default, so each
 * class can be built with no arguments, and an unset field keeps an empty string, zero, empty list
 * or empty nested object.
 */
package com.brivabex.app.user.bean

data class ShangPinList(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Paging block: current_page, last_page, from, to and total sit beside the page URLs, and data
     * carries this page's records.
     */
    data class Data(
        val current_page: Int = 0,
        val data: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: Int = 0,
        val last_page: Int = 0,
        val last_page_url: String = "",
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: Int = 0,
        val total: Int = 0
    ) {
        /**
         * One record. Inside the enclosing Data's header, the name Data resolves to this nested
         * class, so the list above holds records, not pages.
         */
        data class Data(
            val apply_time: String = "",
            val check_no: String = "",
            val check_status: String = "",
            val combination: Combination = Combination(),
            val combination_id: String = "",
            val created_at: String = "",
            val goods: Goods = Goods(),
            val goods_id: String = "",
            val id: String = "",
            val is_check: String = "",
            val num: String = "",
            val order_goods: String = "",
            val order_no: String = "",
            val shop_id: String = "",
            val shop_name: String = "",
            val sub_user: String = "",
            val updated_at: String = "",
            val user_id: String = ""
        ) {
            /**
             * Combination and Goods default to empty instances, so their fields can be read on a
             * record without null checks.
             */
            data class Combination(
                val comb_name: String = "",
                val id: String = "",
                val status: String = "",
                val status_text: String = ""
            )

            /**
             * img is a list, so one goods entry may carry zero or more image strings.
             */
            data class Goods(
                val id: String = "",
                val img: List<String> = listOf(),
                val name: String = ""
            )
        }
    }
}
