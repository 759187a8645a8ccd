/* Stand-in for OkGo's callback base (see com.lzy.okgo.OkGo). Every method but convertResponse runs on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    /** Turns the answer into T; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;

    public abstract void onSuccess(Response<T> response);

    /** The request failed and the cache mode answered from the cache. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }
}
