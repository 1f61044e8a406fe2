/*
 * Holds a response envelope made of an integer code, a message and one order record, with the
 * child, card and line records nested inside it. Every property has a default, so each class can
 * be built with no arguments, giving empty strings, a zero code and empty nested objects.
 */
package com.brivabex.app.user.bean

data class OrderDetailHeXiao(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Every field here is a String, including ids, counts, points and timestamps, so callers must
     * parse values before doing arithmetic or ordered comparison.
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
        val reason: String = "",
        val shop_id: String = "",
        val status: String = "",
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
