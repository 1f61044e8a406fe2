/*
 * Holds a payment result as an error code and error text, both strings.
 */
package com.brivabex.app.user.bean

data class WxPayResult(
    val errCode: String = "",
    val errStr: String = ""
)
