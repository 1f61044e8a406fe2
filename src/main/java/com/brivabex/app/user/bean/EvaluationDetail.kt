/*
 * Nested immutable data classes model an evaluation detail: a status code and message around a
 * payload of lesson details (day, course, class, teacher, room, shop, address), one comment of
 * type CommentBean and one of type CommentTeacherBean. Each comment carries its own list of
 * attachments. Every property has a default, so any class here can be built with no arguments.
 */
package com.brivabex.app.user.bean

data class EvaluationDetail(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val day: String = "",
        val comment: CommentBean = CommentBean(),
        val comment_teacher: CommentTeacherBean = CommentTeacherBean(),
        val course_name: String = "",
        val class_name: String = "",
        val teacher_name :String = "",
        val room_name :String = "",
        val content:String = "",
        val shop_name :String = "",
        val address :String = "",
        val to: Int = 0
    ) {
        /**
         * The overall, class and work scores are held as strings, not numbers.
         */
        data class CommentBean(
            val student_id: Int = 0,
            val comment_id: Int = 0,
            val sort_id: Int = 0,
            val bind_sort_id: Int = 0,
            val overall_num: String = "",
            val class_num: String = "",
            val work_num: String = "",
            val is_see: Int = 0,
            val comment: String = "",
            val teacher_id: Int = 0,
            val created_at: String = "",
            val bind: List<Bind> = listOf()
        ) {
            /**
             * This Bind is a different type from the teacher comment's Bind, though both share the
             * simple name.
             */
            data class Bind(
                val bind_id: Int = 0,
                val url: String = "",
                val type: Int = 0,
                val comment_id: Int = 0
            )
        }

        data class CommentTeacherBean(
            val comment_id: Int = 0,
            val bind_sort_id: Int = 0,
            val overall_num: String = "",
            val comment: String = "",
            val created_at: String = "",
            val bind: List<Bind> = listOf()
        ) {
            /**
             * Adds created_time and student_id to the fields of the student comment's Bind.
             */
            data class Bind(
                val bind_id: Int = 0,
                val url: String = "",
                val type: Int = 0,
                val comment_id: Int = 0,
                val created_time: String = "",
                val student_id: Int = 0
            )
        }
    }
}
