/*
 * Generic code-and-message result whose payload is untyped and defaults to null.
 */
package com.brivabex.app.user.bean

data class DataBase(
    val data: Any? = null,
    val msg: String = "",
    val code: Int = 0
)
