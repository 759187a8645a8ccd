/* Stand-in for OkGo's request builder (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private String cacheKey;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    /** Sets the method and its body (GET by default). */
    protected void build(okhttp3.Request.Builder builder) {
    }

    public void execute(final AbsCallback<T> callback) {
        if (url == null || okhttp3.HttpUrl.parse(url) == null) { // no address to ask: an error, as a failed request is
            OkGo.onMain(() -> callback.onError(new Response<>(null, null, new IOException("no URL: " + url))));
            return;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (!header.getKey().isEmpty()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        build(builder);
        final boolean cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE;
        final String key = cacheKey != null ? cacheKey : url;
        OkGo.getInstance().client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) fail(null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (okhttp3.Response response = raw) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final T body = callback.convertResponse(response);
                    if (cached) CacheManager.getInstance().put(key, body);
                    OkGo.onMain(() -> callback.onSuccess(new Response<>(body, response, null)));
                } catch (Exception e) {
                    if (!call.isCanceled()) fail(raw, e);
                }
            }

            @SuppressWarnings("unchecked")
            private void fail(okhttp3.Response raw, Exception e) {
                final Object kept = cached ? CacheManager.getInstance().get(key) : null;
                if (kept != null) {
                    OkGo.onMain(() -> callback.onCacheSuccess(new Response<>((T) kept, null, null)));
                } else {
                    OkGo.onMain(() -> callback.onError(new Response<>(null, raw, e)));
                }
            }
        });
    }
}
