package com.brivabex.app.user.ui.poplistener

/**
 * Callback for the baby chosen in the booking popup; the cancel popup passes an empty id.
 */
fun interface OnSelectBabyBookListener {
    fun onSelect(babyId: String)
}
