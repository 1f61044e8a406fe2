/*
 * Models a course-detail response as nested immutable data classes: a code and msg envelope around
 * one Data record that links a lesson to its course, room, shop and class. Every property has a
 * default, so each class builds with no arguments and nested objects start as empty instances, not
 * null.
 */
package com.brivabex.app.user.bean

/**
 * A missing value reads as 0 or an empty string, so it cannot be told apart from a real zero or
 * empty msg.
 */
data class CourseDetail(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * The top-level ids and start_num/over_num repeat fields inside bind, course and class;
     * nothing here keeps the copies equal.
     */
    data class Data(
        val bind_id: Int = 0,
        val course_id: Int = 0,
        val class_id: Int = 0,
        val start_num: String = "",
        val over_num: String = "",
        val bind_sort_id: Int = 0,
        val day: String = "",
        val room_name: String = "",
        val teacher_name: List<String> = listOf(),
        val week: String = "",
        val content: String = "",
        val bind: Bind = Bind(),
        val course: Course = Course(),
        val room: Room = Room(),
        val shop: Shop = Shop(),
        // Named after the "class" field of the payload
        val `class`: Class = Class()
    ) {
        /**
         * room_id is the same key that Room carries.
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

        data class Room(
            val room_id: Int = 0,
            val name: String = ""
        )

        data class Class(
            val class_id: Int = 0,
            val class_name: String = ""
        )
        /**
         * Shop is keyed by id, not a shop_id field.
         */
        data class Shop(
            val id: Int = 0,
            val shop_name: String = "",
            val address: String = "",
            val mobile: String = ""
        )
    }
}
