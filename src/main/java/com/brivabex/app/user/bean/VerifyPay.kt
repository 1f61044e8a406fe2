/*
 * Wraps a code, message and Data holding one status string.
 */
package com.brivabex.app.user.bean

//验证是否支付的bean
data class VerifyPay(
    val code: Int=0,
    val `data`: Data=Data(),
    val msg: String=""
) {
    data class Data(
        val status: String=""
    )
}
