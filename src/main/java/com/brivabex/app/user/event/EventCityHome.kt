/*
 * Carries a city code and name, both mutable after construction.
 */
package com.brivabex.app.user.event

class EventCityHome constructor(var cityCode:String,var cityName: String)
