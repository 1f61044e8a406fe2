/*
 * Data classes model a nested response: an envelope holds a code, a message and a page whose list
 * holds items, each embedding a Baby and a Card. Every parameter has a default, so each class can
 * be built with no arguments, and an absent field keeps its empty string, zero, empty list or
 * blank object.
 */
package com.brivabex.app.user.bean

data class MyCardList(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val current_page: Int = 0,
        val `data`: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: Int = 0,
        val last_page: Int = 0,
        val last_page_url: String = "",
        val next_page_url: String = "",
        val path: String = "",
        val per_page: Int = 0,
        val prev_page_url: String = "",
        val to: Int = 0,
        val total: Int = 0
    ) {
        data class Data(
            val all_times: Int = 0,
            val baby: Baby = Baby(),
            val baby_id: Any = Any(),
            val can_buy: String = "",
            val can_check: String = "",
            val card: Card = Card(),
            val card_id: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val end_time: String = "",
            val id: String = "",
            val is_long: String = "",
            val is_overdate: String = "",
            val origin: String = "",
            val reason: String = "",
            val shop_id: String = "",
            val shop_name: String = "",
            val start_time: String = "",
            var status: String = "",
            val type: String = "",
            val updated_at: String = "",
            val use_times: Int = 0,
            val user_id: String = "",
            val week: String = ""
        ) {
            data class Baby(
                val age: String = "",
                val header: String = "",
                val id: String = "",
                val name: String = "",
                val relation: String = "",
                val sex: String = "",
                val sex_text: String = ""
            )

            /**
             * Limits, days and price are held as strings, so arithmetic needs parsing first.
             */
            data class Card(
                val card_name: String = "",
                val day_limit: String = "",
                val end_day: String = "",
                val id: String = "",
                val person_limit: String = "",
                val start_day: String = "",
                val vip_price: String = "",
                val week: String = ""
            )
        }
    }
}
