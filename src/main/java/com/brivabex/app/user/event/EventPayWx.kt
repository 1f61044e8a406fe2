package com.brivabex.app.user.event

/**
 * Posted by WXEntryActivity when a WeChat payment has answered; the order screens then ask the
 * server whether the order is paid.
 */
class EventPayWx
