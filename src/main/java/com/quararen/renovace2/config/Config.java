package com.quararen.renovace2.config;

import com.quararen.renovace2.thread.ThreadCallAdapterFactory;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * One backend: its base url, OkHttp client and converters. Subclasses need a no-argument
 * constructor; Renovace makes one instance of each.
 */
public abstract class Config {

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    /**
     * Builds the client; called once.
     */
    public abstract OkHttpClient client();

    /**
     * Hook to add to a client builder.
     */
    public void client(OkHttpClient.Builder builder) {
    }

    protected abstract String cachePath();

    protected abstract String getBaseUrl();

    protected abstract List<Converter.Factory> getConverterFactories();

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = client();
        }
        return okHttpClient;
    }

    /**
     * Retrofit on the base url, with this client and converters; Observable results honour
     * RenovaceThread.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(new ThreadCallAdapterFactory());
            for (Converter.Factory factory : getConverterFactories()) {
                builder.addConverterFactory(factory);
            }
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * A full url as is, or a path resolved against the base url.
     */
    public HttpUrl resolveUrl(String url) {
        HttpUrl full = HttpUrl.parse(url);
        return full != null ? full : HttpUrl.get(getBaseUrl()).resolve(url);
    }
}
