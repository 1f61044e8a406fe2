/*
 * Nested data classes model a paged response: a code and message, page links and counts kept as
 * strings, and records that each hold an activity summary.
 */
package com.brivabex.app.user.bean

/**
 * Every property has a default, so each class can be built with no arguments.
 */
data class ActivityJiLu(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val current_page: String = "",
        val `data`: List<ActivityJiLu.Data.Data> = listOf(),
        val first_page_url: String = "",
        val from: String = "",
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: String = ""
    ) {
        data class Data(
            val activity: Activity = Activity(),
            val activity_id: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val id: String = "",
            val shop_id: String = "",
            val status: String = "",
            val updated_at: String = "",
            val user_id: String = ""
        ) {
            data class Activity(
                val id: String = "",
                val img: String = "",
                val name: String = ""
            )
        }
    }
}
