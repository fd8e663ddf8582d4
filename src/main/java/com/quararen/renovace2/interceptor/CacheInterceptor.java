/*
 * Rewrites GET requests so they are served only from OkHttp's cache while the device reports no
 * network; other methods, and any request while online, go on unchanged.
 */
package com.quararen.renovace2.interceptor;

import com.quararen.ut.AppCache;
import com.quararen.ut.NetUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, answers GET requests from the client's disk cache only.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method()) && !NetUtil.isNetworkAvailable(AppCache.getContext())) {
            // FORCE_CACHE rules out the network, so a GET with no cached copy gets OkHttp's 504
            // answer instead of a network attempt.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
