/*
 * Models a paged response of cards: a status code and message wrap a page object, and each item in
 * that page carries pricing, limits, validity and a nested type with an image. Every property has
 * a default, so each class can be built with no arguments, and an unset value reads as zero or an
 * empty string.
 */
package com.brivabex.app.user.bean

/**
 * Envelope whose data defaults to an empty page, so callers can read data.data without a null
 * check.
 */
data class HomeQuanYiCardList(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Paging values such as current_page and total are kept as strings, so callers must parse them
     * before any arithmetic.
     */
    data class Data(
        val current_page: String = "",
        val `data`: List<Data> = emptyList(),
        val first_page_url: String = "",
        val from: String = "",
        val last_page: String = "",
        val last_page_url: String = "",
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: String = "",
        val total: String = ""
    ) {
        /**
         * Inside the page class, the unqualified name Data resolves to this nested item class, so
         * the list above holds items, not pages.
         */
        data class Data(
            val avg_price: String = "",
            val business_id: String = "",
            val card_name: String = "",
            val card_no: String = "",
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
            val updated_at: String = "",
            val use_times: String = "",
            val user_level: String = "",
            val valid_day: String = "",
            val vip_price: String = "",
            val week: String = ""
        ) {
            /**
             * Holds only an id and an image value for the item's type.
             */
            data class CardType(
                val id: String = "",
                val img: String = ""
            )
        }
    }
}
