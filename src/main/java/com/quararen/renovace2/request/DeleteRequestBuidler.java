/*
 * Builds a DELETE with no body, carrying each parameter as a query pair on the resolved url.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * DELETE with the parameters as query.
 */
public class DeleteRequestBuidler extends RequestBuilder {

    public DeleteRequestBuidler(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    public DeleteRequestBuidler url(String url) {
        super.url(url);
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        return new Request.Builder().url(withQuery(url)).delete().build();
    }
}
