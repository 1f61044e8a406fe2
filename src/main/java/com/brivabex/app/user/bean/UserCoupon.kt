/*
 * Holds a coupon result made of a status code, a message and a data block that splits coupons into
 * usable entries and an untyped unusable list. Every property has a default, so each class can be
 * built with no arguments.
 */
package com.brivabex.app.user.bean

data class UserCoupon(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Items in cannot_use are typed only as Any, so callers must cast them before reading any
     * field.
     */
    data class Data(
        val can_use: List<CanUse> = listOf(),
        val cannot_use: List<Any> = listOf()
    ) {
        /**
         * select is the only mutable property. Because it is declared in the constructor, toggling
         * it changes equals and hashCode, so an entry held in a hash set or used as a map key
         * can't be found afterwards.
         */
        data class CanUse(
            val business_id: List<Int> = listOf(),
            val business_name: String = "",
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
            val user_coupon_id: String = "",
            val worth: String = "",
            var select: Boolean = false
        )
    }
}
