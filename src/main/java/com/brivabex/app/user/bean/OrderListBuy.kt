/*
 * Nested immutable classes hold a paged order-list response: a result code and message wrap one
 * page of order entries, and each entry carries its goods. Every field has a default, so each
 * class can be built with no arguments.
 */
package com.brivabex.app.user.bean

data class OrderListBuy(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Page numbers, counts and page links are kept as text rather than numbers.
     */
    data class Data(
        val current_page: String = "",
        val `data`: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: String = "",
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: String = ""
    ) {
        /**
         * Each order keeps a single goods record and a list of order goods with the same fields;
         * pay_limit is the only numeric field.
         */
        data class Data(
            val created_at: String = "",
            val goods: Goods = Goods(),
            val id: String = "",
            val need_pay: String = "",
            val order_goods: List<OrderGood> = listOf(),
            val order_no: String = "",
            val pay_limit: Long = 0,
            val status: String = "",
            val status_text: String = ""
        ) {
            data class Goods(
                val goods_name: String = "",
                val goods_num: String = "",
                val goods_price: String = "",
                val order_no: String = ""
            )

            data class OrderGood(
                val goods_name: String = "",
                val goods_num: String = "",
                val goods_price: String = "",
                val order_no: String = ""
            )
        }
    }
}
