/*
 * Wraps the id string of a created order in a code-and-message result.
 */
package com.brivabex.app.user.bean

data class CreateOrder(val  code:Int =0, val data: Data = Data(), val msg:String ="") {

    data class Data(val order_id: String = "")
}
