/*
 * Holds a response envelope with a code, a message and a data payload for a package order:
 * amounts, a list of gifts and one goods entry with a cover image. Every property has a default,
 * so each level can be built with no arguments and missing values read as empty strings, empty
 * lists, zero or empty nested objects.
 */
package com.brivabex.app.user.bean

/**
 * The data field defaults to an empty Data instead of null, so callers can read nested fields
 * without null checks.
 */
data class HomeTaoCanOrder(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val amount: String = "",
        val couponAmount: String = "",
        val gift: List<Gift> = listOf(),
        val goods: Goods = Goods(),
        val score: String = "",
        val total: String = ""
    ) {
        /**
         * Money, dates and ids are all strings here, and only business_id holds Ints.
         */
        data class Gift(
            val business_id: List<Int> = listOf(),
            val coupon_no: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val discount: String = "",
            val end_time: String = "",
            val get_way: String = "",
            val give_end_time: String = "",
            val give_start_time: String = "",
            val id: String = "",
            val min_consume: String = "",
            val name: String = "",
            val person_limit: String = "",
            val register_days: String = "",
            val shop_id: String = "",
            val standard: String = "",
            val start_time: String = "",
            val status: String = "",
            val sub_user: String = "",
            val sub_user_type: String = "",
            val type: String = "",
            val updated_at: String = "",
            val worth: String = "",
            val value: String = ""
        )

        /**
         * person_limit and can_buy are the only Int fields, and prices and sales stay strings that
         * must be parsed before any arithmetic.
         */
        data class Goods(
            val comb_name: String = "",
            val comb_no: String = "",
            val cover: Cover = Cover(),
            val created_at: String = "",
            val deleted_at: String = "",
            val franchisee: String = "",
            val id: String = "",
            val market_price: String = "",
            val min_price: String = "",
            val person_limit: Int = 0,
            val can_buy: Int = 0,
            val sales: String = "",
            val shop: String = "",
            val status: String = "",
            val status_text: String = "",
            val sub_user: String = "",
            val updated_at: String = "",
            val vip_price: String = ""
        ) {
            data class Cover(
                val id: String = "",
                val img: String = ""
            )
        }
    }
}
