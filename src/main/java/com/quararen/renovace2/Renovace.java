package com.quararen.renovace2;

import android.content.Context;

import com.google.gson.Gson;
import com.quararen.renovace2.cache.HttpCache;
import com.quararen.renovace2.config.Config;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * HTTP engine: Retrofit services and ad-hoc request builders over OkHttp, RxJava2 and Gson. Each
 * Config class describes one backend (base url, client, converters) and is made once. init names
 * the Config that createService and post() use.
 */
public final class Renovace {

    private static final Gson gson = new Gson();
    private static final HttpCache cache = new HttpCache();
    private static final Map<Class<? extends Config>, Config> configs = new HashMap<>();
    private static final List<RespCodeInteceptor> respCodeInterceptors = new CopyOnWriteArrayList<>();
    private static Class<? extends Config> defaultConfig;
    private static boolean debug;

    private Renovace() {
    }

    /**
     * Call once at application start, before any request.
     */
    public static void init(Context context, Class<? extends Config> configClass, boolean debug) {
        Renovace.defaultConfig = configClass;
        Renovace.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Gson getGson() {
        return gson;
    }

    public static HttpCache getCache() {
        return cache;
    }

    /**
     * The single instance of the Config class, made on first use.
     */
    public static synchronized Config getConfig(Class<? extends Config> configClass) {
        Config config = configs.get(configClass);
        if (config == null) {
            try {
                config = configClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalArgumentException("cannot create " + configClass, e);
            }
            configs.put(configClass, config);
        }
        return config;
    }

    public static OkHttpClient getOkHttpClient(Class<? extends Config> configClass) {
        return getConfig(configClass).getOkHttpClient();
    }

    /**
     * A Retrofit implementation of the service interface, on the Config given to init.
     */
    public static <T> T createService(Class<T> service) {
        return getConfig(defaultConfig).getRetrofit().create(service);
    }

    public static GetRequestBuidler get(Class<? extends Config> configClass) {
        return new GetRequestBuidler(configClass);
    }

    /**
     * A POST on the Config given to init.
     */
    public static PostRequestBuilder post() {
        return post(defaultConfig);
    }

    public static PostRequestBuilder post(Class<? extends Config> configClass) {
        return new PostRequestBuilder(configClass);
    }

    public static PutRequestBuidler put(Class<? extends Config> configClass) {
        return new PutRequestBuidler(configClass);
    }

    public static DeleteRequestBuidler delete(Class<? extends Config> configClass) {
        return new DeleteRequestBuidler(configClass);
    }

    public static BodyRequestBuilder body(Class<? extends Config> configClass) {
        return new BodyRequestBuilder(configClass);
    }

    public static void addRespCodeInterceptor(RespCodeInteceptor interceptor) {
        if (interceptor != null && !respCodeInterceptors.contains(interceptor)) {
            respCodeInterceptors.add(interceptor);
        }
    }

    public static void removeRespCodeInterceptor(RespCodeInteceptor interceptor) {
        respCodeInterceptors.remove(interceptor);
    }

    /**
     * Tells every registered RespCodeInteceptor about a response whose code is not a success.
     */
    public static void dispatchRespCode(int code, String message) {
        for (RespCodeInteceptor interceptor : respCodeInterceptors) {
            interceptor.intercept(code, message);
        }
    }
}
