/*
 * Models a city-list response as nested immutable data classes: a code, a message and a payload
 * with two lists of identically shaped city records.
 */
package com.brivabex.app.user.bean

/**
 * Every property has a default, so a no-argument instance holds 0, empty strings and empty lists.
 */
data class CityList(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val hot: List<Hot> = listOf(),
        val list: List<City> = listOf()
    ) {

        /**
         * Hot and City declare the same eleven String fields but are separate types, so converting
         * between them means copying each field.
         */
        data class Hot(
            val adcode: String = "",
            val center: String = "",
            val citycode: String = "",
            val created_at: String = "",
            val id: String = "",
            val initials: String = "",
            val is_hot: String = "",
            val level: String = "",
            val name: String = "",
            val pid: String = "",
            val updated_at: String = ""
        )

        data class City(
            val adcode: String = "",
            val center: String = "",
            val citycode: String = "",
            val created_at: String = "",
            val id: String = "",
            val initials: String = "",
            val is_hot: String = "",
            val level: String = "",
            val name: String = "",
            val pid: String = "",
            val updated_at: String = ""
        )
    }
}
