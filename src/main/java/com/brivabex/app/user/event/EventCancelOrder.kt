package com.brivabex.app.user.event

/**
 * Carries the chosen cancel reason back to the order detail screen.
 */
class EventCancelOrder constructor(var reason: String)
