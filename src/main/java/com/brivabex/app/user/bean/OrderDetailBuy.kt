/*
 * Holds an order detail as nested immutable data classes: a wrapper with code, msg and a Data
 * payload, which nests a list of OrderGood lines and one Shop. Every property has a default, so
 * each class can be built without arguments, and an absent nested value becomes an empty instance
 * rather than null.
 */
package com.brivabex.app.user.bean

/**
 * The data property needs backticks because data is a Kotlin modifier keyword. Defaults of 0 and
 * an empty string can't be told apart from real zero or blank values.
 */
data class OrderDetailBuy(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Amounts such as need_pay and real_pay are strings, so arithmetic needs explicit parsing.
     * pay_limit alone is a Long, defaulting to 0. order_goods defaults to an empty list.
     */
    data class Data(
        val activity_id: String = "",
        val baby_id: String = "",
        val cancel_reason: String = "",
        val coupon_amount: String = "",
        val created_at: String = "",
        val deleted_at: String = "",
        val discount: String = "",
        val franchisee_id: String = "",
        val give_change: String = "",
        val id: String = "",
        val is_fast: String = "",
        val need_pay: String = "",
        val operator: String = "",
        val order_goods: List<OrderGood> = listOf(),
        val order_no: String = "",
        val pay_time: String = "",
        val pay_way: String = "",
        val pay_way_text: String = "",
        val real_pay: String = "",
        val remarks: String = "",
        val pay_limit: Long = 0L,
        val score: String = "",
        val shop: Shop = Shop(),
        val shop_amount: String = "",
        val shop_id: String = "",
        val status: String = "",
        val total_amount: String = "",
        val updated_at: String = "",
        val user_coupon: String = "",
        val user_delete: String = "",
        val user_id: String = ""
    ) {
        /**
         * goods_num, goods_price and total are all strings, and nothing here ties total to num
         * times price.
         */
        data class OrderGood(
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
         * latitude and longitude are strings defaulting to empty, so numeric parsing must handle
         * blanks.
         */
        data class Shop(
            val address: String = "",
            val admin: String = "",
            val area: String = "",
            val city: String = "",
            val city_code: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val franchisee_id: String = "",
            val id: String = "",
            val img: String = "",
            val latitude: String = "",
            val longitude: String = "",
            val manager: String = "",
            val mobile: String = "",
            val shop_name: String = "",
            val shop_no: String = "",
            val status: String = "",
            val updated_at: String = ""
        )
    }
}
