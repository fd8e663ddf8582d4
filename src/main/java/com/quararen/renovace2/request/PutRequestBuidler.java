/*
 * Builds a PUT that sends the parameters as a url-encoded form body, the same way
 * PostRequestBuilder does but with the PUT method.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * PUT with the parameters as a form body.
 */
public class PutRequestBuidler extends RequestBuilder {

    public PutRequestBuidler(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    public PutRequestBuidler url(String url) {
        super.url(url);
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        return new Request.Builder().url(url).put(formBody()).build();
    }
}
