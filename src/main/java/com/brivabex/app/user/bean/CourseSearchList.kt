/*
 * Models a course search result as data: a status code and message around a list of records, with
 * every field defaulting to zero, an empty string, an empty list or an empty nested object.
 */
package com.brivabex.app.user.bean

data class CourseSearchList(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    /**
     * Flat fields like remain_num and course_name sit beside nested objects holding some of the
     * same values; nothing here keeps the two copies matching.
     */
    data class Data(
        val student_id: Int = 0,
        val class_id: Int = 0,
        val course_id: Int = 0,
        val shop_id: Int = 0,
        val end_time: String = "",
        val num: Int = 0,
        val remain_num: Int = 0,
        val course_name: String = "",
        val student_name: String = "",
        val class_name: String = "",
        val shop_name: String = "",
        val mobile: String = "",
        val time: String = "",
        val use_num: Int = 0,


        val `class`: Class = Class(),
        val course: Course = Course(),
        val student: Student = Student(),
        val shop : Shop = Shop(),

        ) {
        data class Class(
            val remain_num: Int = 0,
            val course_name: String = ""
        )

        data class Course(
            val course_id: Int = 0,
            val course_name: String = ""
        )

        data class Student(
            val student_id: Int = 0,
            val name: String = ""
        )
        /**
         * Unlike the other nested types, id is a var and can change after construction.
         */
        data class Shop(
            var id: Int = 0,
            val shop_name: String = "",
            val mobile: String = "",
        )
    }
}
