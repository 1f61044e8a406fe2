/*
 * Immutable data classes hold a nested record for a single card: an outer envelope carries a
 * numeric code, a message and a Data payload, and Data nests Baby, Card, OriginList and Shop
 * records. Every property has a default value, so each class can be built with no arguments and
 * any value left out becomes 0, an empty string or a default nested object. Equality, copy and
 * toString come from the data class contract and compare every field.
 */
package com.brivabex.app.user.bean

/**
 * A default-built envelope has code 0, an empty msg and an empty Data, so callers cannot tell it
 * apart from a real response with those same values.
 */
data class MyCardDetail(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Only all_times and use_times are Int here; the other scalar fields are strings, so
     * comparisons or sums need parsing first. baby_id is typed Any and defaults to a bare Any
     * instance, so callers must check its runtime type before use.
     */
    data class Data(
        val all_times: Int = 0,
        val baby: Baby = Baby(),
        val baby_id: Any = Any(),
        val can_check: String = "",
        val card: Card = Card(),
        val card_id: String = "",
        val created_at: String = "",
        val deleted_at: String = "",
        val end_time: String = "",
        val id: String = "",
        val is_long: String = "",
        val is_overdate: String = "",
        val left: String = "",
        val origin: String = "",
        val originList: OriginList = OriginList(),
        val reason: String = "",
        val shop: Shop = Shop(),
        val shop_id: String = "",
        val start_time: String = "",
        val status: String = "",
        val type: String = "",
        val updated_at: String = "",
        val use_times: Int = 0,
        val user_id: String = ""
    ) {
        data class Baby(
            val id: String = "",
            val name: String = ""
        )

        /**
         * Prices, limits and counts are all strings here, including use_times, unlike the Int
         * use_times in Data.
         */
        data class Card(
            val avg_price: String = "",
            val business_id: String = "",
            val card_img: String = "",
            val card_name: String = "",
            val card_no: String = "",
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
            val updated_at: String = "",
            val use_times: String = "",
            val user_level: String = "",
            val valid_day: String = "",
            val vip_price: String = "",
            val week: String = ""
        )

        /**
         * goods_num, goods_price and total are strings, so any arithmetic on them needs parsing.
         */
        data class OriginList(
            val baby_id: String = "",
            val created_at: String = "",
            val goods_id: String = "",
            val goods_name: String = "",
            val goods_num: String = "",
            val goods_price: String = "",
            val goods_type: String = "",
            val id: String = "",
            val order_no: String = "",
            val refund: String = "",
            val total: String = "",
            val updated_at: String = ""
        )

        /**
         * latitude and longitude are strings and default to empty, so they must be parsed and
         * checked before any map or distance use.
         */
        data class Shop(
            val address: String = "",
            val id: String = "",
            val img: String = "",
            val latitude: String = "",
            val longitude: String = "",
            val mobile: String = "",
            val shop_name: String = ""
        )
    }
}
