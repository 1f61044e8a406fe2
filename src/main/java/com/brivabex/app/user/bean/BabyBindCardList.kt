/*
 * Models a response made of a code, a message and a list of card records, each nesting a Card that
 * in turn nests a CardType. Every property has a default, so an instance built without arguments
 * holds zero, empty strings, an empty list and default nested objects instead of nulls.
 */
package com.brivabex.app.user.bean

data class BabyBindCardList(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    /**
     * Every field here, including all_times, use_times and left, is a String, so callers must
     * parse any numeric or time value themselves.
     */
    data class Data(
        val all_times: String = "",
        val baby_id: String = "",
        val card: Card = Card(),
        val card_id: String = "",
        val check_num: String = "",
        val created_at: String = "",
        val deleted_at: String = "",
        val end_time: String = "",
        val id: String = "",
        val is_long: String = "",
        val left: String = "",
        val origin: String = "",
        val reason: String = "",
        val shop_id: String = "",
        val start_time: String = "",
        val status: String = "",
        val type: String = "",
        val updated_at: String = "",
        val use_times: String = "",
        val user_id: String = ""
    ) {
        data class Card(
            val business_id: String = "",
            val business_name: String = "",
            val card_name: String = "",
            val card_type: CardType = CardType(),
            val id: String = "",
            val kind_of: String = ""
        ) {
            data class CardType(
                val id: String = "",
                val img: String = ""
            )
        }
    }
}
