/*
 * Holds a course order detail response as nested data classes, where a status code and message
 * wrap one order that carries line items and cards. Every field has a default, so omitted
 * arguments become 0, an empty string or an empty list.
 */
package com.brivabex.app.user.bean

data class CourseOrderDetailInfo(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val order_id: Int = 0,
        val student_name: String = "",
        val order_no: String = "",
        val need_pay: String = "",
        val created_at: String = "",
        val list: List<ListData> = listOf(),
        val card: List<CardData> = listOf()
    ) {
        /**
         * Counts, prices and day are kept as strings, not numbers.
         */
        data class ListData(
            val course_name: String = "",
            val buy_num: String = "",
            val send_num: String = "",
            val day: String = "",
            val total_price: String = "",
            val discount_price: String = "",
            val class_name: String = ""
        )

        data class CardData(
            val card_name: String = "",
            val car_type: String = "",
            val total: String = "",
            val business: String = ""
        )
    }
}
