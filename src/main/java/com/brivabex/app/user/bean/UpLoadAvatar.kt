/*
 * Holds a code, a message and Data of two strings, all with defaults.
 */
package com.brivabex.app.user.bean

data class UpLoadAvatar (
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = "",
) {
    data class Data(
        val fullPath: String = "",
        val saveName: String = ""
    )
}
