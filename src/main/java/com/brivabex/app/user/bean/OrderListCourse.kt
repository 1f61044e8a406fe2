/*
 * Models a paginated order-list response, where a code and msg wrapper holds one page with its
 * paging metadata and a list of order rows; every field has a default, so each level can be built
 * with no arguments.
 */
package com.brivabex.app.user.bean

data class OrderListCourse(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val current_page: Int = 0,
        val `data`: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: Int = 0,
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: Int = 0
    ) {
        /**
         * One order row, carrying both a numeric status and a separate status_name string.
         */
        data class Data(
            val student_id: Int = 0,
            val id: Int = 0,
            val order_no: String = "",
            val student_name: String = "",
            val status: Int = 0,
            val created_at: String = "",
            val phone: String = "",
            val status_name: String = "",
            val course_name: String = ""
        )
    }
}
