/*
 * Models a payment response as three nested immutable data classes: a status code and message,
 * order and merchant details, and a request payload inside those details. Every property has a
 * default, so any level can be built with no arguments.
 */
package com.brivabex.app.user.bean

data class PayInfoAli(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {

    data class Data(
        val appPayRequest: AppPayRequest = AppPayRequest(),
        val errCode: String = "",
        val merName: String = "",
        val merOrderId: String = "",
        val mid: String = "",
        val msgSrc: String = "",
        val msgType: String = "",
        val responseTimestamp: String = "",
        val sign: String = "",
        val targetSys: String = "",
        val tid: String = "",
        val totalAmount: String = ""
    ) {

        /**
         * The `package` property needs backticks because package is a hard keyword in Kotlin.
         */
        data class AppPayRequest(
            val appScheme: String = "",
            val minipath: String = "",
            val miniuser: String = "",
            val msgType: String = "",
            val noncestr: String = "",
            val `package`: String = "",
            val prepayid: String = "",
            val sign: String = "",
            val timestamp: String = ""
        )
    }
}
