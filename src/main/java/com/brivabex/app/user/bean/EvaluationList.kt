/*
 * Holds a response with a code, a message and a list of evaluation records, each with bound items
 * carrying a url and a type.
 */
package com.brivabex.app.user.bean

data class EvaluationList(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
){
    data class Data(
        val student_id: Int = 0,
        val comment_id: Int =0,
        val sort_id: Int = 0,
        val bind_sort_id: Int = 0,
        val overall_num: String = "",
        val class_num: String = "",
        val work_num: String = "",
        val is_see: Int = 0,
        val comment: String = "",
        val teacher_id: Int = 0,
        val created_at: String = "",
        val bind: List<Bind> = listOf(),
    ){
        /**
         * Only type has no default, so each Bind must be built with an explicit type.
         */
        data class Bind(
            val bind_id: Int = 0,
            val url: String = "",
            val type: Int,
            val comment_id: Int = 0,
        )
    }
}
