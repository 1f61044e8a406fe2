package com.brivabex.app.user.ui.poplistener

/**
 * Callback for a row chosen in a list popup, passed as its id and name.
 */
fun interface OnSelectIdNameListener {
    fun onSelect(position: Int, id: String, name: String)
}
