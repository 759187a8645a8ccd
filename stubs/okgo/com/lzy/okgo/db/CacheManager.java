/* Stand-in for OkGo's answer cache (see com.lzy.okgo.OkGo): kept in memory, per cache key. */
package com.lzy.okgo.db;

import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    /**
     * OkGo itself stores these in SQLite.
     */
    private final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return entries.get(key);
    }

    public void put(String key, Object value) {
        entries.put(key, value);
    }

    public void clear() {
        entries.clear();
    }
}
