/*
 * Builds a POST whose body is the parameter map, serialised by Renovace's Gson as one JSON object.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.config.Config;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST with the parameters as one JSON object body.
 */
public class BodyRequestBuilder extends RequestBuilder {

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    public BodyRequestBuilder(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    public BodyRequestBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        // Values are strings, so a=1 gives {"a":"1"} and no parameters give {}; the url gets no
        // query from them.
        return new Request.Builder().url(url)
                .post(RequestBody.create(Renovace.getGson().toJson(params), JSON)).build();
    }
}
