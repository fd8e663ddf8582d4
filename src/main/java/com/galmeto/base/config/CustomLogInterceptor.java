/*
 * An OkHttp interceptor that times each call around chain.proceed and logs one line per response.
 */
package com.galmeto.base.config;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url and its response code and time.
 */
class CustomLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Taken before proceed, so the time covers the rest of the chain and the round trip; if
        // proceed throws, no line is logged.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        RenovaceLogUtil.log(String.format("%s %s -> %d (%d ms)", request.method(), request.url(),
                response.code(), System.currentTimeMillis() - start));
        return response;
    }
}
