// A small stand-in for the OkGo http library (com.lzy.okgo), written from the app's calls:
// OkGo.<String>post(url) / OkGo.<String>get(url), then .tag(..).params(..).execute(StringCallback).
// The requests are handed on to OkHttp; the one OkHttpClient lives in getOkHttpClient().
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** The single client every OkGo request goes through. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(com.brivabex.app.user.http.RetrofitFactory.getServerInterceptor()).build();
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
