/*
 * Holds an order result as nested immutable data classes: CardOrder wraps a status code, a message
 * and a Data payload; Data carries the money figures, one Goods and a list of Gift entries; Goods
 * nests a CardType. Every property has a default value, so each level can be built with no
 * arguments, and a missing nested object becomes an empty instance rather than null. Only the
 * generated data-class members exist, so there is no shared state and no required call order.
 */
package com.brivabex.app.user.bean

data class CardOrder(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * amount, couponAmount, score and total are held as strings, so any sum or comparison needs
     * parsing first; gift defaults to an empty list.
     */
    data class Data(
        val amount: String = "",
        val couponAmount: String = "",
        val gift: List<Gift> = emptyList(),
        val goods: Goods = Goods(),
        val score: String = "",
        val total: String = ""
    ) {
        /**
         * Nearly all fields are strings, even prices and day counts; only person_limit and can_buy
         * are Int and default to 0, unlike Gift.person_limit, which is a String.
         */
        data class Goods(
            val avg_price: String = "",
            val business_id: String = "",
            val card_name: String = "",
            val card_no: String = "",
            val card_type: CardType = CardType(),
            val check_points: String = "",
            val circle_num: String = "",
            val circle_type: String = "",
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
            val person_limit: Int = 0,
            val can_buy: Int = 0,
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
        ) {
            data class CardType(
                val id: String = "",
                val img: String = ""
            )
        }

        /**
         * business_id here is a list of strings, whereas Goods.business_id is a single string.
         */
        data class Gift(
            val business_id: List<String> = emptyList(),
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
    }
}
