/*
 * Models a response holding a numeric code, a message and a list of baby records.
 */
package com.brivabex.app.user.bean

/**
 * Every parameter has a default, so BabyList() builds an empty response with code 0.
 */
data class BabyList(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = ""
) {
    /**
     * Apart from tags, a string list, and is_student, an Int, each field is a String.
     */
    data class Data(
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
        val tags: List<String> = emptyList(),
        val updated_at: String = "",
        val user_id: String = "",
        val is_student: Int = 0
    )
}
