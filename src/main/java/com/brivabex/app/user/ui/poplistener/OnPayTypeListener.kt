/*
 * Declares a callback that receives the selected payment type as a string.
 */
package com.brivabex.app.user.ui.poplistener

interface OnPayTypeListener {
    //支付方式
    fun onSelect( type:String)
}
