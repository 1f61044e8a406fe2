/*
 * Models a paged list of check log records as nested immutable data classes: the outer wrapper
 * holds a status code and message, its Data holds the paging fields, and each listed record embeds
 * one BabyInfo. Every property has a default, so any level can be built with no arguments, and
 * absent fields stay zero, empty strings or empty lists.
 */
package com.brivabex.app.user.bean

data class CheckLogs(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Inside this class's header, the name Data resolves to the nested record class below, so the
     * list holds records rather than further pages.
     */
    data class Data(
        val current_page: Int = 0,
        val `data`: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: Int = 0,
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: Int = 0
    ) {
        data class Data(
            val baby_id: String = "",
            val baby_info: BabyInfo = BabyInfo(),
            val business_name: String = "",
            val car_id: String = "",
            val car_no: String = "",
            val card_id: String = "",
            val check_num: String = "",
            val created_at: String = "",
            val id: String = "",
            val order_no: String = "",
            val shop_id: String = "",
            val shop_name: String = ""
        ) {
            /**
             * Numeric-looking fields such as age and score are kept as strings.
             */
            data class BabyInfo(
                val age: String = "",
                val baby_no: String = "",
                val birthday: String = "",
                val check_num: String = "",
                val created_at: String = "",
                val deleted_at: String = "",
                val driver_level: String = "",
                val header: String = "",
                val id: String = "",
                val name: String = "",
                val relation: String = "",
                val score: String = "",
                val sex: String = "",
                val tags: List<String> = listOf(),
                val updated_at: String = "",
                val user_id: String = ""
            )
        }
    }
}
