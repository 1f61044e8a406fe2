/*
 * Holds a nested, immutable model of a response envelope: code and msg wrap one Data record, which
 * in turn nests a CardShop and a CardType. Every property has a default, so each class can be
 * built with no arguments, and the defaults give empty nested instances rather than null.
 */
package com.brivabex.app.user.bean

/**
 * A default instance has code 0, an empty msg and an empty Data.
 */
data class HomeQuanYiCardDetail(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Apart from can_buy, every scalar field is a String, including prices, stock, dates and
     * limits, so callers must parse them; week defaults to an empty list.
     */
    data class Data(
        val avg_price: String = "",
        val business_id: String = "",
        val card_name: String = "",
        val card_no: String = "",
        val can_buy: Int = 0,
        val card_shop: CardShop = CardShop(),
        val card_type: CardType = CardType(),
        val check_points: String = "",
        val circle_num: String = "",
        val circle_type: String = "",
        val circle_type_text: String = "",
        val created_at: String = "",
        val day_limit: String = "",
        val deleted_at: String = "",
        val end_day: String = "",
        val id: String = "",
        val is_fast: String = "",
        val is_long: String = "",
        val kind_of: String = "",
        val market_price: String = "",
        val need_baby: String = "",
        val person_limit: String = "",
        val refund_percent: String = "",
        val remarks: String = "",
        val sales: String = "",
        val shop_id: String = "",
        val sort: String = "",
        val start_day: String = "",
        val status: String = "",
        val stock: String = "",
        val sub_user: String = "",
        val sub_user_type: String = "",
        val type: String = "",
        val type_text: String = "",
        val updated_at: String = "",
        val use_times: String = "",
        val user_level: String = "",
        val valid_day: String = "",
        val vip_price: String = "",
        val week: List<String> = listOf()
    ) {
        /**
         * Coordinates and distance are kept as text, so map or distance math needs a conversion
         * first, and the blank default cannot be parsed as a number.
         */
        data class CardShop(
            val address: String = "",
            val id: String = "",
            val img: String = "",
            val latitude: String = "",
            val longitude: String = "",
            val mobile: String = "",
            val distance: String = "",
            val shop_name: String = ""
        )

        /**
         * Pairs an id with a name, both empty by default.
         */
        data class CardType(
            val id: String = "",
            val name: String = ""
        )
    }
}
