/* Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): the parameters go into a form body. */
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** A parameter replaces an earlier one of the same name. */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        // isReplace ignored here; in OkGo, false keeps both values.
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    @Override
    protected void build(okhttp3.Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        builder.post(form.build());
    }
}
