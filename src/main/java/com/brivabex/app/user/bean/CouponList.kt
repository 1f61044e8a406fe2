/*
 * Models a coupon list result as nested data classes: a wrapper with a code, a message and a list
 * of Data entries, each pairing one Coupon with its own ids and status. Every property has a
 * default, so each class can be built with no arguments.
 */
package com.brivabex.app.user.bean

data class CouponList(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    /**
     * Fields such as id, type, status and worth appear both here and in the nested coupon, so each
     * level keeps its own value.
     */
    data class Data(
        val coupon: Coupon = Coupon(),
        val coupon_id: String = "",
        val created_at: String = "",
        val id: String = "",
        val project: String = "",
        val shop_id: String = "",
        val status: String = "",
        val type: String = "",
        val updated_at: String = "",
        val worth: String = "",
        val user_id: String = "",
        
    ) {
        /**
         * All fields except business_id are strings that are empty by default.
         */
        data class Coupon(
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
            val worth: String = ""
        )
    }
}
