// A small stand-in for the OkGo http library (com.lzy.okgo), written from the app's calls:
// a GET sends its string params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : stringParams.entrySet()) {
            query.addQueryParameter(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(query.build()).tag(tag).get().build();
    }
}
