/* Stand-in for OkGo's answer (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.model;

import okhttp3.Headers;

public class Response<T> {
    private final T body;
    private final okhttp3.Response raw;
    private final Throwable exception;

    public Response(T body, okhttp3.Response raw, Throwable exception) {
        this.body = body;
        this.raw = raw;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int code() {
        return raw == null ? -1 : raw.code();
    }

    public boolean isSuccessful() {
        return exception == null && (raw == null || raw.isSuccessful());
    }

    public Headers headers() {
        return raw == null ? Headers.of() : raw.headers();
    }
}
