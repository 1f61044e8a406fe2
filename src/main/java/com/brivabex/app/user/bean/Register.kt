/*
 * Holds a response whose data carries only an api_token string, defaulting to empty.
 */
package com.brivabex.app.user.bean

data class Register(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val api_token: String = ""
    )
}
