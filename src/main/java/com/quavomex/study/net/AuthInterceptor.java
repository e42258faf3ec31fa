/*
 * Sits in an OkHttp chain: with level NONE, the default, it only forwards the request; otherwise
 * it builds one log text around chain.proceed and writes it through Logger.logDebug after the
 * response arrives. setLevel returns the interceptor so calls can be chained at setup.
 */
package com.quavomex.study.net;

import com.quavomex.study.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its answer: BASIC the lines, HEADERS with headers, BODY with the text
 * bodies too.
 */
public class AuthInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private Level level = Level.NONE;

    public AuthInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            log.append('\n').append(request.headers());
        }
        // multipart bodies (uploads) are not read here: only text bodies are logged
        if (level == Level.BODY && request.body() != null && request.body().contentType() != null
                && !"multipart".equals(request.body().contentType().type())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append(buffer.readUtf8()).append('\n');
        }
        // If proceed throws, the exception passes through and nothing is logged for this request,
        // not even the request line.
        Response response = chain.proceed(request);
        log.append("<-- ").append(response.code()).append(' ').append(request.url());
        if (level != Level.BASIC) {
            log.append('\n').append(response.headers());
        }
        if (level == Level.BODY) {
            // peekBody copies at most 1024 * 1024 bytes (1 MiB) without consuming the body, so the
            // caller still reads the full response.
            log.append(response.peekBody(1024 * 1024).string());
        }
        Logger.logDebug(log.toString());
        return response;
    }
}
