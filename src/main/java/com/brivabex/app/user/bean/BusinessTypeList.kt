/*
 * Holds a response of a numeric code, a message and a list of business type entries, each with
 * codes, names, a procedure and timestamps.
 */
package com.brivabex.app.user.bean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class BusinessTypeList(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = "",
) {
    /**
     * Only status is mutable, so it can change after the entry is created.
     */
    data class Data(
        val business_code: String = "",
        val business_name: String = "",
        val created_at: String = "",
        val deleted_at: String = "",
        val id: Int = 0,
        val procedure: String = "",
        val procedure_name: String = "",
        var status: String = "",
        val updated_at: String = "",
    )
}
