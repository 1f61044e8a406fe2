/*
 * Models a user profile response: a code, a message and a nested Data record, with defaults on
 * every property so no-argument construction works.
 */
package com.brivabex.app.user.bean

data class UserInfo(
    val code: Int=0,
    val data: Data=Data(),
    val msg: String=""
) {
    /**
     * All profile fields, counts and balance included, are Strings defaulting to empty text.
     */
    data class Data(
        val avatar: String="",
        val baby_num: String="",
        val balance: String="",
        val coupon: String="",
        val goods_num: String="",
        val id: String="",
        val lesson_num: String="",
        val message: String="",
        val mobile: String="",
        val name: String="",
        val num_card: String="",
        val score: String="",
        val sex: String="",
        val sex_text: String="",
        val shop: String="",
        val shop_name: String="",
        val site_mobile: String="",
        val site_wechat: String="",
        val time_card: String="",
        val user_no: String=""
    )
}
