package com.brivabex.app.user.ui.poplistener

/**
 * Callback for the agreement popup's confirm button.
 */
fun interface OnShengMingConfirmListener {
    fun onSelect()
}
