/*
 * Pairs a code and message with a list of strings, all defaulted.
 */
package com.brivabex.app.user.bean

data class BabyRelation(
    val code: Int = 0,
    val data: List<String> = emptyList(),
    val msg: String = ""
)
