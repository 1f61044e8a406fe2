/*
 * Models a code-and-message result that lists entries grouped under date strings, where each date
 * holds bound items with an id, a url, a comment id and a type.
 */
package com.brivabex.app.user.bean

data class ElectronicPhotoList(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    data class Data(
        val date: String = "",
        val bind: List<Bind> = listOf()
    ) {
        data class Bind(
            val bind_id: Int =0,
            val url: String = "",
            val comment_id: Int = 0,
            val type: Int = 0
        )
    }
}
