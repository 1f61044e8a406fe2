// A small stand-in for the OkGo http library (com.lzy.okgo), written from the app's calls:
// the part every request shares (url, tag, string params, execute on OkHttp's thread,
// callback on the Android main thread).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * @param <T> the type of the body the callback receives (the app only asks for String)
 * @param <R> the concrete request, returned by the chained setters
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected Object tag;
    /** String params in the order given; a repeated key replaces the earlier value. */
    protected final Map<String, String> stringParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is left out of the request. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            stringParams.put(key, value);
        }
        return (R) this;
    }

    /** Builds the OkHttp request from the url and params. */
    protected abstract okhttp3.Request buildRequest();

    /**
     * Sends the request on OkHttp's dispatcher thread and reports on the main thread: onSuccess for
     * a 2xx reply, onError for a failed call or any other status (with the error body, if any).
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                main.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body;
                try (okhttp3.Response r = response) {
                    body = r.body() != null ? r.body().string() : null;
                } catch (IOException e) {
                    e.printStackTrace();
                    main.post(() -> callback.onError(new Response<>(null)));
                    return;
                }
                final Response<String> result = new Response<>(body);
                if (response.isSuccessful()) {
                    main.post(() -> callback.onSuccess(result));
                } else {
                    main.post(() -> callback.onError(result));
                }
            }
        });
    }
}
