/*
 * Carries a city code and name, both mutable after construction.
 */
package com.brivabex.app.user.event

class EventCityShop constructor(var cityCode: String,var cityName: String)
