/*
 * Holds a response envelope with an integer code, a message and one coupon record. Every property
 * has a default, so a no-argument constructor exists and a missing field reads as 0 or an empty
 * string rather than null.
 */
package com.brivabex.app.user.bean

data class BookBabyExperienceCoupon(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Every field, including times, amounts and limits such as discount, min_consume and
     * person_limit, is a raw string, so callers must parse it before comparing or doing
     * arithmetic; an empty string marks an absent value.
     */
    data class Data(
        val business_id: String = "",
        val coupon_id: String = "",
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
        val uc_id: String = "",
        val uc_shop: String = "",
        val updated_at: String = "",
        val user_id: String = "",
        val worth: String = ""
    )
}
