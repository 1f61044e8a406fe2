/*
 * Models a payment response: a status code and message wrap order data, which nests the fields of
 * an app payment request. Every property has a default, so the whole tree can be built empty.
 */
package com.brivabex.app.user.bean

data class PayInfoWx(
    val code: Int = 0,
    val data: Data = Data(),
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
         * The property named package is escaped with backticks because package is a Kotlin
         * keyword.
         */
        data class AppPayRequest(
            val appid: String = "",
            val minipath: String = "",
            val miniuser: String = "",
            val noncestr: String = "",
            val `package`: String = "",
            val partnerid: String = "",
            val prepayid: String = "",
            val sign: String = "",
            val timestamp: String = ""
        )
    }
}
