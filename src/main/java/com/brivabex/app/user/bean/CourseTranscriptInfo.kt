/*
 * Models a code-and-message result that carries a list of grade entries, with every field
 * defaulting to zero, an empty string or an empty list.
 */
package com.brivabex.app.user.bean

data class CourseTranscriptInfo(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    data class Data(
        val  grade_id :Int =0,
        val  grade_num:Int = 0,
        val  grade_name:String = "",
        val  grade_day:String = ""
    )
}
