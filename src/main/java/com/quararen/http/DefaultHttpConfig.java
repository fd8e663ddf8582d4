/*
 * Supplies Config with an OkHttpClient, a cache path, the base URL and the converter list.
 * client() builds the common setup, then passes the builder to the client(builder) hook so that a
 * subclass can add to it before build.
 */
package com.quararen.http;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.cache.HttpCache;
import com.quararen.renovace2.config.Config;
import com.quararen.renovace2.interceptor.MainInterceptor;
import com.quararen.ut.AppCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Config for HttpHelper: the base url given to HttpHelper.init, a disk cache under the app cache
 * directory, plain strings or Gson. Subclasses override the hooks they need.
 */
public class DefaultHttpConfig extends Config {

    @Override
    public OkHttpClient client() {
        // Every request goes through MainInterceptor and the disk cache, and connecting times out
        // after 10 seconds; other timeouts keep OkHttp's defaults unless the hook changes them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new MainInterceptor())
                .cache(HttpCache.getCache(cachePath()))
                .connectTimeout(10, TimeUnit.SECONDS);
        client(builder);
        return builder.build();
    }

    @Override
    protected String cachePath() {
        return AppCache.getContext().getCacheDir() + File.separator + "http";
    }

    @Override
    protected String getBaseUrl() {
        // Read on each call, so baseUrl must be set before this config is used.
        return HttpHelper.baseUrl;
    }

    @Override
    protected List<Converter.Factory> getConverterFactories() {
        List<Converter.Factory> factories = new ArrayList<>();
        // Retrofit tries factories in order; scalars claims only String and primitive types, so
        // every other type falls through to Gson.
        factories.add(ScalarsConverterFactory.create());
        factories.add(GsonConverterFactory.create(Renovace.getGson()));
        return factories;
    }
}
