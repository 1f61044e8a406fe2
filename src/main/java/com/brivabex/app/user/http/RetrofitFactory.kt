package com.brivabex.app.user.http

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /**
     * Read and connect each give up after 10000 ms, which is 10 s. No write timeout is set here.
     */
    private fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(getLogInterceptor())
    }


    /**
     * Builds a new client and Retrofit on every call. RetrofitManager calls this only once and
     * keeps the result.
     */
    fun factory(): Retrofit {
        val builder = getOkHttpClientBuilder()
                .build()
        return Retrofit.Builder()
                .client(builder)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetUrls.BASE_URL)
                .build()
    }

    /**
     * BODY level logs headers and full request and response bodies for every call.
     */
    private fun getLogInterceptor(): Interceptor {
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    }

}
