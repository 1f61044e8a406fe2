/*
 * Holds a reply made of a numeric code, a message and a list of Data records. Every field has a
 * default, such as empty text or an empty list, so an instance can be built with any subset of
 * values.
 */
package com.brivabex.app.user.bean

data class BookBaby (
   val code  : Int = 0,
   val data  : List<Data> = emptyList() ,
   val msg  : String = "",
    ){

    data class Data (


        val  age             : String   = "",
        val  baby_no         : String   = "",
        val  birthday        : String   = "",
        var  canBook         : String   = "",
        val  check_num       : String   = "",
        val  created_at      : String   = "",
        val  deleted_at      : String   = "",
        val  driver_level    : String   = "",
        val  header          : String   = "",
        val  id              : String   = "",
        val  name            : String   = "",
        val  relation        : String   = "",
        val  score           : String   = "",
        val  sex             : String   = "",
        val  tags            : List<String> = emptyList(),
        val  updated_at      : String   = "",
        val  user_id         : String   = "",

    )
}
