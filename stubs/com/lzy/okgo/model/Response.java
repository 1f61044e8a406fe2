// A small stand-in for the OkGo http library (com.lzy.okgo), written from the app's calls:
// the reply handed to a callback; the app reads only body().
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
