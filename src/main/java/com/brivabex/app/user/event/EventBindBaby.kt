package com.brivabex.app.user.event

/**
 * Carries the baby picked in ActivityBaoBaoBind to the card list of the same type.
 */
class EventBindBaby constructor(var babyId:String,var type:String)
