/*
 * Builds a POST that sends the parameters as a url-encoded form body; the url gets no query from
 * them.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * POST with the parameters as a form body.
 */
public class PostRequestBuilder extends RequestBuilder {

    public PostRequestBuilder(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    public PostRequestBuilder addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        return new Request.Builder().url(url).post(formBody()).build();
    }
}
