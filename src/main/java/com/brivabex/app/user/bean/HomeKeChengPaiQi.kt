/*
 * Holds a response made of a numeric code, a message and a nested payload of one Info record plus
 * a list of Schedule entries, each with a JoinInfo and its Baby. Every property has a default, so
 * each level can be built with no arguments.
 */
package com.brivabex.app.user.bean

/**
 * Equality, hashCode and copy come from the data-class form and cover all three properties,
 * including the whole nested Data tree.
 */
data class HomeKeChengPaiQi(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val info: Info = Info(),
        val schedule: List<Schedule> = listOf()
    ) {
        /**
         * Every field except teacher is a String, including the ids and the *_at fields, so
         * callers must parse values before doing arithmetic or ordering.
         */
        data class Info(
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
            val teacher: Teacher = Teacher(),
            val times: String = "",
            val updated_at: String = "",
            val week: String = ""
        ) {
            data class Teacher(
                val id: String = "",
                val name: String = ""
            )
        }

        /**
         * book_time appears here and again inside JoinInfo, and nothing here keeps the two in
         * step. hasJoin is a String, not a Boolean.
         */
        data class Schedule(
            val date: String = "",
            val book_time: String = "",
            val hasJoin: String = "",
            val joinInfo: JoinInfo = JoinInfo()
        ) {
            /**
             * A default Schedule still carries a JoinInfo whose fields are all empty strings, so a
             * non-null joinInfo does not show that a join record exists.
             */
            data class JoinInfo(
                val baby: Baby = Baby(),
                val baby_id: String = "",
                val book_no: String = "",
                val book_time: String = "",
                val grade: String = "",
                val id: String = "",
                val status: String = ""
            ) {
                data class Baby(
                    val id: String = "",
                    val name: String = "",
                    val header: String = "",
                    val sex: String = "",
                    val age: String = "",
                    val driver_level: String = "",
                    val relation: String = "",
                    val level_name: String = ""
                )
            }
        }
    }
}
