package com.quavomex.study.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The result of a request, delivered on the main thread. T is what the body is parsed into
 * (String: the raw body). On failure data is null, and response is null when nothing came back.
 */
public abstract class ResponseCallback<T> {
    public Type type;

    public ResponseCallback() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onResult(Call call, boolean success, Response response, T data);
}
