package com.brivabex.app.user.event

/**
 * Posted after a successful balance payment; the activity detail screen then reports the sign-up.
 */
class EventHuoDong
