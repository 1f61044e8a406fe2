package com.brivabex.app.user.http

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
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
                .addInterceptor(getServerInterceptor())
                .addInterceptor(getLogInterceptor())
    }

    /**
     * When the JVM system property app.server is set (e.g. -Dapp.server=http://127.0.0.1:8080/),
     * every request goes to that server's scheme, host and port in place of the ones in its URL;
     * path and query stay. Unset (or not a URL), requests are left alone. OkGo's client adds it too.
     */
    @JvmStatic
    fun getServerInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            val server = System.getProperty("app.server")?.toHttpUrlOrNull()
            if (server == null) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
    }


    /**
     * Builds a new client and Retrofit on every call. RetrofitManager calls this only once and
     * keeps the result.
     */
    fun factory(): Retrofit {
        val client = getOkHttpClientBuilder()
                .build()
        return Retrofit.Builder()
                .client(client)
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
