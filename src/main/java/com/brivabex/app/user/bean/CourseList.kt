/*
 * Models a paged result as nested data classes: a status code and message wrap a page whose
 * entries each join a bind, a course and a class. Every property has a default, so any class here
 * can be built with no arguments.
 */
package com.brivabex.app.user.bean

data class CourseList(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Paging is given by current_page, from, to and neighbouring page URLs; per_page is a String,
     * unlike the Int counters.
     */
    data class Data(
        val current_page: Int = 0,
        // Qualified because the nested entry class shares the name Data
        val data: List<CourseList.Data.Data> = emptyList(),
        val first_page_url: String = "",
        val from: Int = 0,
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: Int = 0
    ) {
        /**
         * The keyword class must be backticked to serve as a property name.
         */
        data class Data(
            val bind_id: Int = 0,
            val course_id: Int = 0,
            val class_id: Int = 0,
            val bind_sort_id: Int = 0,
            val day: String = "",
            val room_name: String = "",
            val teacher_name: String = "",
            val week: String = "",
            val bind: Bind = Bind(),
            val course: Course = Course(),
            val `class`: Class = Class()
        ) {
            /**
             * start_num and over_num are Strings, so numeric comparison needs conversion first.
             */
            data class Bind(
                val bind_id: Int = 0,
                val content: String = "",
                val start_num: String = "",
                val over_num: String = "",
                val room_id: Int = 0
            )

            data class Course(
                val course_id: Int = 0,
                val course_name: String = "",
                val color: String = ""
            )

            data class Class(
                val class_id: Int = 0,
                val class_name: String = ""
            )
        }
    }
}
