/*
 * Hands out one OkHttp disk cache per directory path, kept in a static map under the class lock,
 * so every request for the same path gets the same Cache object; clear empties each cache created
 * so far.
 */
package com.quararen.renovace2.cache;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;

/**
 * OkHttp disk caches, one per directory; clear() empties all of them.
 */
public class HttpCache {

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, the size limit given to each new Cache.
     */
    private static final long MAX_SIZE = 50L * 1024 * 1024;
    private static final Map<String, Cache> caches = new HashMap<>();

    public static synchronized Cache getCache(String path) {
        Cache cache = caches.get(path);
        if (cache == null) {
            cache = new Cache(new File(path), MAX_SIZE);
            caches.put(path, cache);
        }
        return cache;
    }

    public void clear() {
        synchronized (HttpCache.class) {
            for (Cache cache : caches.values()) {
                try {
                    // A failure on one cache is only logged, so the loop still goes on to the
                    // rest.
                    cache.evictAll();
                } catch (IOException e) {
                    RenovaceLogUtil.log("cache clear failed: " + e);
                }
            }
        }
    }
}
