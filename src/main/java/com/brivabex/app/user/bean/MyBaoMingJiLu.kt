/*
 * Models a paged list response: a top-level status code and message wrap a page object, whose list
 * holds records with nested child, lesson and class objects. Every property has a default, so each
 * class can be built with no arguments. An absent nested object then becomes an empty instance
 * rather than null.
 */
package com.brivabex.app.user.bean

data class MyBaoMingJiLu(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * The page position fields sit beside the record list. The link fields default to an empty
     * string, not null.
     */
    data class Data(
        val current_page: Int = 0,
        val `data`: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: Int = 0,
        val next_page_url: String = "",
        val path: String = "",
        val per_page: Int = 0,
        val prev_page_url: String = "",
        val to: Int = 0
    ) {
        /**
         * One list entry. Baby, Lesson and Section hold embedded objects next to their separate id
         * strings.
         */
        data class Data(
            val baby: Baby = Baby(), // 小孩信息
            val baby_id: String = "", // 小孩id
            val book_no: String = "", // 预约单号
            val book_time: String = "", // 约课时间
            val classes_id: String = "", // 班级ID
            val created_at: String = "", // 报名时间
            val grade: String = "", // 年级
            val id: String = "",
            val lesson: Lesson = Lesson(), // 课程信息
            val lesson_id: String = "", // 课程ID
            val lesson_joiner_id: String = "", // 课程参与人ID
            val section: Section = Section(), // 班级信息
            val shop_name: String = "", // 门店名称
            val sign_time: String = "", // 上课时间
            val status: String = "", // 状态
            val updated_at: String = "", // 最后修改时间
            val user_delete: Int = 0, // 是否用户删除
            val user_id: String = ""
        ) {
            data class Baby(
                val id: String = "", // 小孩id
                val name: String = "" // 小孩名称
            )

            data class Lesson(
                val id: String = "", // 课程id
                val name: String = "", // 课程名称
                val status: String = "", // 状态
                val status_text: String = "", // 状态中文
                val type: String = "", // 课程类型
                val type_text: String = "" // 课程类型中文
            )

            /**
             * The teacher is nested here, so it is reached through the section, not directly from
             * the record.
             */
            data class Section(
                val class_name: String = "", // 班级名
                val class_no: String = "", // 班级代号
                val id: String = "", // 班级id
                val shop_id: String = "", // 门店id
                val teacher: Teacher = Teacher()
            ) {
                data class Teacher(
                    val id: String = "", // 老师id
                    val name: String = "" // 老师名称
                )
            }
        }
    }
}
