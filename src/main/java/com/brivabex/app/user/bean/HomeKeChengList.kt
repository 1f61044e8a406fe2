/*
 * Nested immutable data classes hold a response with a numeric code, a message and a list of
 * entries, each carrying one lesson record.
 */
package com.brivabex.app.user.bean

/**
 * Every property in all three classes has a default, so each can be built with no arguments.
 */
data class HomeKeChengList(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = ""
) {
    /**
     * Ids and timestamps are Strings here, and lesson_info defaults to an empty LessonInfo instead
     * of null.
     */
    data class Data(
        val created_at: String = "",
        val id: String = "",
        val lesson_id: String = "",
        val lesson_info: LessonInfo = LessonInfo(),
        val shop_id: String = "",
        val shop_name: String = "",
        val hasBuy: String = "",
        val shop_status: String = "",
        val updated_at: String = ""
    ) {
        /**
         * has_experience is the only Int; every other field, section_num and valid_day included,
         * defaults to an empty string.
         */
        data class LessonInfo(
            val content: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val has_experience: Int = 0,
            val id: String = "",
            val is_long: String = "",
            val lesson_no: String = "",
            val name: String = "",
            val section_json: String = "",
            val section_num: String = "",
            val sort: String = "",
            val status: String = "",
            val status_text: String = "",
            val sub_user: String = "",
            val sub_user_type: String = "",
            val type: String = "",
            val type_text: String = "",
            val updated_at: String = "",
            val user_level: String = "",
            val valid_day: String = ""
        )
    }
}
