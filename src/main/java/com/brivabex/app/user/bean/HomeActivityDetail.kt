/*
 * Immutable data classes describing a response: a numeric code, a message, and a Data payload for
 * one activity, with a nested Shop. Every property has a default, so each class can be built with
 * no arguments.
 */
package com.brivabex.app.user.bean

/**
 * A fresh instance has code 0, an empty msg and an empty Data.
 */
data class HomeActivityDetail(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Dates, counts and flags such as joinNum and is_join are all held as text, so callers must
     * parse them before comparing or counting.
     */
    data class Data(
        val action: String = "",
        val activity_no: String = "",
        val applier: String = "",
        val check_date: String = "",
        val checker: String = "",
        val content: String = "",
        val created_at: String = "",
        val end_time: String = "",
        val id: String = "",
        val img: String = "",
        val is_join: String = "",
        val joinNum: String = "",
        val name: String = "",
        val prize: String = "",
        val reason: String = "",
        val shop: Shop = Shop(),
        val shop_id: String = "",
        val sort: String = "",
        val start_time: String = "",
        val status: String = "",
        val stop_reason: String = "",
        val target: String = "",
        val type: String = "",
        val updated_at: String = ""
    ) {
        /**
         * Shop's latitude, longitude and distance are also strings and need parsing before any
         * arithmetic.
         */
        data class Shop(
            val address: String = "",
            val admin: String = "",
            val area: String = "",
            val city: String = "",
            val city_code: String = "",
            val created_at: String = "",
            val deleted_at: String = "",
            val distance: String = "",
            val franchisee_id: String = "",
            val id: String = "",
            val img: String = "",
            val latitude: String = "",
            val longitude: String = "",
            val manager: String = "",
            val mobile: String = "",
            val shop_name: String = "",
            val shop_no: String = "",
            val status: String = "",
            val updated_at: String = ""
        )
    }
}
