package com.brivabex.app.user.event

/**
 * Carries the shop picked in ActivityMenDian to the register and bind-phone screens.
 */
class EventShopSelect constructor(var shopId:String, var shopName:String)
