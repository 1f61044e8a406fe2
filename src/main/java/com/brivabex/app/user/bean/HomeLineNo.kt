/*
 * Models a response envelope whose nested payload holds one count as text.
 */
package com.brivabex.app.user.bean

data class HomeLineNo(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val count: String = ""
    )
}
