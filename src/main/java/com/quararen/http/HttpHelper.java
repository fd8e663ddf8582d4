/*
 * Static front end over the Renovace request library. init and initWithConfig store the base URL
 * and debug flag, then hand the context, config class and flag to Renovace.init. The get, post,
 * put, delete and body methods each create a Renovace builder bound to DefaultHttpConfig and the
 * given URL, and execute turns a finished builder into an Observable. Response-code interceptor
 * registration and cache clearing are passed straight to Renovace, and a replaceable
 * ConfigProvider is kept for other code in this package.
 */
package com.quararen.http;

import android.content.Context;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.RenovaceBean;
import com.quararen.renovace2.RespCodeInteceptor;
import com.quararen.renovace2.config.Config;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;
import com.quararen.renovace2.request.RequestBuilder;

import io.reactivex.Observable;

import java.util.Map;

public class HttpHelper {

    /**
     * Package-private, so classes in this package can read the values that initWithConfig stores.
     */
    static String baseUrl;
    static boolean debugMode;
    /**
     * Default provider until setConfigProvider replaces it; its getExtraParams returns null rather
     * than an empty map, so readers must allow for null.
     */
    static ConfigProvider configProvider = new ConfigProvider() {
        @Override
        public String getChannel() {
            return "empty_channel";
        }

        @Override
        public String getAppVersion() {
            return "0";
        }

        @Override
        public String getSdkVersion() {
            return "0";
        }

        @Override
        public String getAppKey() {
            return "";
        }

        @Override
        public String getUid() {
            return "";
        }

        @Override
        public Map<String, Object> getExtraParams() {
            return null;
        }

        @Override
        public String getSignKey() {
            return "";
        }
    };


    public static void addRespCodeInterceptor(RespCodeInteceptor inteceptor){
        Renovace.addRespCodeInterceptor(inteceptor);
    }

    public static BodyRequestBuilder bodyRequest(String url){
        return Renovace.body(DefaultHttpConfig.class).url(url);
    }

    public static void clearCache(){
        Renovace.getCache().clear();
    }

    public static GetRequestBuidler getRequest(String url){
        // The cast narrows the result of url() to GetRequestBuidler; delete and put need no cast,
        // so their url() already returns the concrete builder type.
        return (GetRequestBuidler) Renovace.get(DefaultHttpConfig.class).url(url);
    }

    public static DeleteRequestBuidler delete(String url){
        return Renovace.delete(DefaultHttpConfig.class).url(url);
    }

    /**
     * 初始化
     * @param context     context对象
     * @param baseUrl     基础链接
     * @param clazz       配置类
     * @param debugMode   是否是debug模式
     */
    public static void initWithConfig(Context context , String baseUrl, Class<? extends  Config> clazz, boolean debugMode){
        // Both fields are assigned before Renovace.init runs, so they hold the new values even if
        // that call throws.
        HttpHelper.baseUrl = baseUrl;
        HttpHelper.debugMode = debugMode;
        Renovace.init(context,clazz,debugMode);
    }

    public static void init(Context context , String baseUrl,  boolean debugMode){
        // Same as initWithConfig with DefaultHttpConfig as the configuration class.
        initWithConfig(context,baseUrl, DefaultHttpConfig.class,debugMode);
    }



    public static PostRequestBuilder postRequest(String url){
        return (PostRequestBuilder) Renovace.post(DefaultHttpConfig.class).url(url);
    }

    public static PutRequestBuidler putRequest(String url){
        return Renovace.put(DefaultHttpConfig.class).url(url);
    }


    public static void removeRespCodeInterceptor(RespCodeInteceptor inteceptor){
        Renovace.removeRespCodeInterceptor(inteceptor);
    }


    public static <T> Observable<T> execute(RequestBuilder builder, Class<T> clazz){
        // RenovaceBean.class is always passed together with clazz, so the caller chooses only
        // clazz.
        return builder.toObservable(RenovaceBean.class,clazz);
    }



    public static void setConfigProvider(ConfigProvider provider){
        // Replaces the provider for every later reader; null is not rejected here.
        HttpHelper.configProvider = provider;
    }


}
