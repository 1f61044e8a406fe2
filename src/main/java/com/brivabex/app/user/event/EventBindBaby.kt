package com.brivabex.app.user.event

/**
 * Both fields are var, so any holder can change them after construction.
 */
class EventBindBaby constructor(var babyId:String,var type:String)
