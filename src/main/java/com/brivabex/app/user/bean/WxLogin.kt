/*
 * Holds a login reply: a numeric code, a message, and data carrying an API token and a user; every
 * field has an empty or zero default.
 */
package com.brivabex.app.user.bean

data class WxLogin(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val api_token: String = "",
        val user: User = User()
    ) {
        /**
         * Every user field, age and score included, is held as a string.
         */
        data class User(
            val age: String= "",
            val id: String= "",
            val mobile: String= "",
            val name: String= "",
            val score: String= "",
            val sex: String= "",
            val user_no: String= ""
        )
    }
}
