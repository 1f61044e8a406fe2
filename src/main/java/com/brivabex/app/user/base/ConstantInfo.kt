package com.brivabex.app.user.base

/**
 * Shared constants and the flags the baby screens leave for each other.
 */
object ConstantInfo {

    /**
     * SharedPreferences key of the login token.
     */
    const val TOKEN = "TOKEN"

    /**
     * Set when a baby was deleted, so the baby list reloads when shown again.
     */
    var isDeleteBaby = false

    /**
     * Set when a baby was saved, so the baby detail reloads when shown again.
     */
    var isEditorBaby = false
}
