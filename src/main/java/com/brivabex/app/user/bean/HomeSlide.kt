/*
 * Models a response envelope whose payload is a list of slide entries, each with image, link and
 * type text.
 */
package com.brivabex.app.user.bean

data class HomeSlide(
    val code: Int = 0,
    val `data`: List<Data> = listOf(),
    val msg: String = ""
) {
    data class Data(
        val content: String = "",
        val id: String = "",
        val img: String = "",
        val link: String = "",
        val type: String = ""
    )
}
