// A small stand-in for the OkGo http library (com.lzy.okgo), written from the app's calls:
// the callback receives the reply body as a String on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /** A 2xx reply; response.body() is the reply text. */
    public abstract void onSuccess(Response<String> response);

    /** A failed call (body null) or a non-2xx reply (body is the error text). */
    public void onError(Response<String> response) {
    }
}
