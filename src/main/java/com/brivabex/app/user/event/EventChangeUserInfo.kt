package com.brivabex.app.user.event

/**
 * Posted after the nickname, mobile or password was changed, so FragmentUser reloads the user.
 */
class EventChangeUserInfo
