package com.brivabex.app.user.event

/**
 * Both values are plain mutable strings, and no check ties id to name.
 */
class EventShopSelect constructor(var shopId:String, var shopName:String)
