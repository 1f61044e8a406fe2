package com.brivabex.app.user.event

/**
 * Has no fields, so only the type itself carries any meaning.
 */
class EventChangeUserInfo
