/*
 * Holds an id, a name and a status flag that can be changed in place.
 */
package com.brivabex.app.user.bean

/**
 * Only status is var, and it is part of equals and hashCode, so changing it changes the object's
 * hash.
 */
data class BusinessBean(
    val id: Int = 0,
    val name: String = "",
    var status: Boolean = false
)
