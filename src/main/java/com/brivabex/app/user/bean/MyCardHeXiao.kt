/*
 * Models a nested response: a top-level object with a code, a message and a list of Data entries,
 * each of which embeds one Baby and one Shop. Every property in every class has a default, so any
 * of them can be built with no arguments.
 */
package com.brivabex.app.user.bean

/**
 * Defaults are code 0, empty msg and an empty data list.
 */
data class MyCardHeXiao(
    val code: Int = 0,
    val `data`: List<Data> = listOf(),
    val msg: String = ""
) {
    /**
     * num is the only Int here and starts at 1. baby_id is typed Any with a bare Any() default, so
     * its runtime type must be checked before use. Counts and dates such as left_num and end_day
     * are Strings.
     */
    data class Data(
        var num:Int = 1,
        val all_times: String = "",
        val baby: Baby = Baby(),
        var baby_id: Any = Any(),
        val card_id: String = "",
        val card_name: String = "",
        val end_day: String = "",
        val end_time: String = "",
        val id: String = "",
        val is_long: String = "",
        val left_num: String = "",
        val reason: String = "",
        val shop: Shop = Shop(),
        val shop_id: String = "",
        val start_day: String = "",
        val start_time: String = "",
        val status: String = "",
        val type: String = "",
        val use_times: String = ""
    ) {
        /**
         * Only age, header and relation are var, so only these can change after construction.
         */
        data class Baby(
            var age: String = "",
            val baby_no: String = "",
            val birthday: String = "",
            val check_num: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val driver_level: String = "",
            var header: String = "",
            val id: String = "",
            val name: String = "",
            var relation: String = "",
            val score: String = "",
            val sex: String = "",
            val sex_text: String = "",
            val tags: List<String> = listOf(),
            val updated_at: String = "",
            val user_id: String = ""
        )

        /**
         * latitude and longitude are Strings and need parsing before any numeric use.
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
