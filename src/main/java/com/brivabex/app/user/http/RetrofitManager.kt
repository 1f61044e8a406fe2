/*
 * Hands out one Retrofit service implementation per interface Class and caches it in map. Each one
 * is created from a single Retrofit instance, which RetrofitFactory builds when the companion is
 * first used.
 */
package com.brivabex.app.user.http

import retrofit2.Retrofit

class RetrofitManager {
    companion object {

        private val map: MutableMap<Class<*>, Any?>
        private val retrofit: Retrofit
        init {
            map = mutableMapOf()
            retrofit = RetrofitFactory.factory()

        }

        fun <T> getApiService(apiClass: Class<T>): T {
            return getService(apiClass)
        }

        /**
         * Takes the same path as getApiService, with one shared cache and one Retrofit. Once an
         * entry is stored, the same interface yields the cached object from either method.
         */
        fun <T> getResApiService(apiClass: Class<T>): T {
            return getService(apiClass)
        }

        private fun <T> getService(apiClass: Class<T>): T {
            val value: T?
            if (map[apiClass] == null) {
                synchronized(RetrofitManager::class.java) {
                    value = retrofit.create(apiClass)
                    if (map[apiClass] == null) {
                        map[apiClass] = value
                    }
                }
                return value!!
            } else {
                return map[apiClass] as T
            }
        }
    }
}
