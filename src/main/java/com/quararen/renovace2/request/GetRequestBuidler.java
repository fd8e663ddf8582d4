/*
 * Builds a GET whose parameters become query pairs on the resolved url.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET with the parameters as query.
 */
public class GetRequestBuidler extends RequestBuilder {

    public GetRequestBuidler(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        // withQuery keeps the resolved url's own query and appends the parameters after it.
        return new Request.Builder().url(withQuery(url)).get().build();
    }
}
