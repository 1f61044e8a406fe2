/*
 * Models a response made of a numeric code, a message and a data object. The data object nests one
 * lesson's details and a list of its sections. Every property has a default, so each level can be
 * built with no arguments and then holds empty strings, zero or empty lists.
 */
package com.brivabex.app.user.bean

data class HomeKeChengDetail(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {

    /**
     * Ids, timestamps and flags such as can_edit are all kept as strings here, and section
     * defaults to an empty list.
     */
    data class Data(
        val can_edit: String = "",
        val created_at: String = "",
        val hasJoin: String = "",
        val id: String = "",
        val lesson_id: String = "",
        val lesson_info: LessonInfo = LessonInfo(),
        val section: List<Section> = listOf(),
        val shop_id: String = "",
        val shop_status: String = "",
        val updated_at: String = ""
    ) {
        data class LessonInfo(
            val content: String = "",
            val id: String = "",
            val is_long: String = "",
            val name: String = "",
            val status: String = "",
            val status_text: String = "",
            val type: String = "",
            val type_text: String = "",
            val user_level: String = "",
            val valid_day: String = ""
        )

        /**
         * has_experience is the only Int field here, defaulting to zero, and joiners is a list of
         * strings, defaulting to empty.
         */
        data class Section(
            val class_name: String = "",
            val class_no: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val duration: String = "",
            val franchisee_id: String = "",
            val has_experience: Int = 0,
            val id: String = "",
            val joiners: List<String> = listOf(),
            val lesson_id: String = "",
            val shop_id: String = "",
            val sort: String = "",
            val students: String = "",
            val teacher: String = "",
            val times: String = "",
            val updated_at: String = "",
            val week: String = ""
        )
    }
}
