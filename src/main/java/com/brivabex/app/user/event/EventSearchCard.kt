package com.brivabex.app.user.event

/**
 * Carries the card-list search keyword to the card pages.
 */
class EventSearchCard constructor(var keyword: String)
