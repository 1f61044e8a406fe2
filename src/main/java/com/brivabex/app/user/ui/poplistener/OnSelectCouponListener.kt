package com.brivabex.app.user.ui.poplistener

/**
 * Callback for the chosen coupon: its id, name and the money text shown for it.
 */
fun interface OnSelectCouponListener {
    fun onSelect(position: Int, id: String, name: String, money: String)
}
