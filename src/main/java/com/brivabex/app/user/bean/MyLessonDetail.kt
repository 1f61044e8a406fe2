/*
 * Holds a lesson response as nested data classes: a status code and message around one lesson,
 * which lists its class sessions.
 */
package com.brivabex.app.user.bean

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class MyLessonDetail(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Lesson times, status and type are plain strings.
     */
    data class Data(
        val classes: List<Classe> = listOf(),
        val content: String = "",
        val end_time: String = "",
        val id: String = "",
        val name: String = "",
        val status: String = "",
        val status_text: String = "",
        val type: String = "",
        val type_text: String = "",
        val user_level: String = ""
    ) {
        /**
         * Sort, duration and week are strings too, so numeric use needs parsing first.
         */
        data class Classe(
            val class_name: String = "",
            val class_no: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val duration: String = "",
            val franchisee_id: String = "",
            val id: String = "",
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
