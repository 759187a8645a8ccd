/* Stand-in for OkGo's cache modes (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always ask the server, keep nothing. */
    NO_CACHE,
    /** Ask the server and keep its answer; when asking fails, answer from what was kept (onCacheSuccess). */
    REQUEST_FAILED_READ_CACHE
}
