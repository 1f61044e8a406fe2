/*
 * Models a paginated response of check records: an outer envelope carries a numeric code and
 * message around a page object. That page's list holds one record per check, each embedding baby,
 * card and line details. Every property has a default, so each level can be built with no
 * arguments, and nested objects start as empty instances rather than null.
 */
package com.brivabex.app.user.bean

data class OrderListCheck(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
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
         * One check record; ids, counts and timestamps are all kept as strings, and status sits
         * beside a separate status_text.
         */
        data class Data(
            val baby_id: String = "",
            val baby_info: BabyInfo = BabyInfo(),
            val card_id: String = "",
            val card_info: CardInfo = CardInfo(),
            val check_num: String = "",
            val check_points: String = "",
            val created_at: String = "",
            val franchisee_id: String = "",
            val id: String = "",
            val line_info: LineInfo = LineInfo(),
            val operator: String = "",
            val order_no: String = "",
            val shop_id: String = "",
            val status: String = "",
            val status_text: String = "",
            val updated_at: String = "",
            val user_card_id: String = "",
            val user_delete: String = "",
            val user_id: String = ""
        ) {
            data class BabyInfo(
                val age: String = "",
                val header: String = "",
                val id: String = "",
                val name: String = "",
                val sex: String = ""
            )

            data class CardInfo(
                val card_name: String = "",
                val id: String = "",
                val market_price: String = "",
                val status: String = "",
                val type: String = ""
            )

            data class LineInfo(
                val id: String = "",
                val line_no: String = "",
                val status: String = "",
                val status_text: String = ""
            )
        }
    }
}
