package com.brivabex.app.user.ui.poplistener

/**
 * Callback for the business types ticked in the multi-select popup, ids and names in the same order.
 */
fun interface OnSelectBusinessMultiListener {
    fun onSelect(ids: ArrayList<Int>, names: ArrayList<String>)
}
