/*
 * Wraps a status code, a message and a plain list of reason strings.
 */
package com.brivabex.app.user.bean

data class OrderCancelReason(
    val code: Int = 0,
    val data: List<String> = emptyList(),
    val msg: String = ""
)
