/*
 * Models a student info response with a code, a msg and a defaulted Data payload.
 */
package com.brivabex.app.user.bean

/**
 * 学员信息
 */
data class StudentInfo(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Numeric fields default to 0 and text fields to empty.
     */
    data class Data(
        val student_id: Int = 0,
        val name: String = "",
        val age: Int = 0,
        val birthday: String = "",
        val number: Int = 0,
        val entrance_time: String = ""
    )
}
