/*
 * Models a response made of a code, a message and a list of entries, each entry nesting a Baby and
 * a UserCard. Every property has a default, so each class can be built with no arguments and an
 * omitted field becomes 0, an empty string, an empty list or an empty nested object, not null.
 */
package com.brivabex.app.user.bean

data class HomeLineList(
    val code: Int = 0,
    val `data`: List<Data> = listOf(),
    val msg: String = ""
) {

    /**
     * Every field here is a String, including latitude, longitude and counts, so callers must
     * convert values before comparing or calculating with them.
     */
    data class Data(
        val baby: Baby = Baby(),
        val baby_id: String = "",
        val best_grade: String = "",
        val car_id: String = "",
        val card_info: String = "",
        val check_id: String = "",
        val circle_num: String = "",
        val created_at: String = "",
        val franchisee_id: String = "",
        val grade: String = "",
        val id: String = "",
        val latitude: String = "",
        val line_no: String = "",
        val longitude: String = "",
        val mobile: String = "",
        val present_grade: String = "",
        val shop_id: String = "",
        val shop_name: String = "",
        val start_time: String = "",
        val status: String = "",
        val status_text: String = "",
        val updated_at: String = "",
        val use_times: String = "",
        val user_card: UserCard = UserCard(),
        val user_id: String = ""
    ) {
        /**
         * Defaults to an empty Baby(), so an entry without one reads as blank fields.
         */
        data class Baby(
            val age: String = "",
            val id: String = "",
            val name: String = "",
            val sex: String = ""
        )

        data class UserCard(
            val card_id: String = "",
            val id: String = ""
        )
    }
}
