package com.brivabex.app.user.event

/**
 * Asks for the order tab: type "1" is the purchase orders page, anything else the check-off page.
 */
class EventTabOrder constructor(var type: String)
