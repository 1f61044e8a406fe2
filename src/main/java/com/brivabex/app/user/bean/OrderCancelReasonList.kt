/*
 * Pairs a reason name with a mutable select flag that starts unselected.
 */
package com.brivabex.app.user.bean

data class OrderCancelReasonList(
    val name: String = "",
    var select: Boolean = false
)
