/*
 * Configures the OkHttp client and Retrofit converters for the main API. RequestInterceptor stamps
 * identification headers on each request and builds a key-sorted map of common parameters.
 * ParamsContext then picks GetRequestParams or PostRequestParams by HTTP method, and each merges
 * the request's own parameters into that map before getMD5Sign turns it into the _sign value. Only
 * GET requests and form-encoded POSTs are signed. Responses are parsed by
 * GsonResponseBodyConverter, which patches empty data values for the two common wrapper types
 * before reading.
 */
package com.galmeto.base.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tortenex.deviceunique.OAIDHelper;
import com.quararen.http.DefaultHttpConfig;
import com.quararen.http.GzipInterceptor;
import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.Util.RenovaceLogUtil;
import com.quararen.renovace2.cache.HttpCache;
import com.quararen.renovace2.interceptor.CacheInterceptor;
import com.quararen.renovace2.interceptor.MainInterceptor;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.OsInfoUtil;
import com.quararen.ut.SpUtil;
import com.quararen.ut.TimeUtil;
import com.quararen.ut.constans.FileConstants;
import com.galmeto.base.BaseApplication;
import com.galmeto.base.bean.common.CommonListResult;
import com.galmeto.base.bean.common.CommonParseModel;
import com.galmeto.base.constants.SPConstant;
import com.galmeto.base.encrypt.Base64Utils;
import com.galmeto.base.encrypt.Md5;
import com.galmeto.base.encrypt.RSAEncrypt;
import com.galmeto.base.encrypt.RSAUtils;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.ChannelUtil;
import com.galmeto.base.utils.Utility;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class AppHttpConfig extends DefaultHttpConfig {


    /**
     * RSA公钥
     */
    private static String PUCLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxjvpHWUiuT+sGcNu715B\n" +
            "brBpsdtnVYcx/LyLWPgg+a3uG7H8d9PObQsplI8qdRGOhH7dl27dJ3Um81CSfnsg\n" +
            "Uo5lxSQALDYzEFc9LObeL3xqi82ngJ1GmCfmPC01Vr4UdD/RCU9OUWiCKDvk9ioe\n" +
            "Rt31Cud0zdkX9uI0Q6wEXPm/sPDK+QFWYeHLixlu2Wi4C+BKXFqppY+5U1DbIwcW\n" +
            "D7q6IEaxMrMl19eNsgDWPsH2JWsaduTR+MgUc30Ws8lvfWpjfovrUdp4fap14keK\n" +
            "xSVVP2SRHY/QaE4rR5liMCjVAbr6R+jvlwQKL0Z1cw3vHXYqC9G0jOCz4XX2UhpN\n" +
            "6QIDAQAB";
    /**
     * Application interceptors run in the order added: MainInterceptor first, then
     * RequestInterceptor signs the request, then CacheInterceptor. Among the network interceptors,
     * gzip from client(builder) runs before CustomLogInterceptor. The connect timeout is 5 * 1000
     * ms, or 5 seconds, and failed connections are retried.
     */
    @Override
    public OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new MainInterceptor());
        builder.addInterceptor(new RequestInterceptor());
        // Adds GzipInterceptor here so that it becomes the first network interceptor, ahead of the
        // logging one added next.
        client(builder);
        builder.addNetworkInterceptor(new CustomLogInterceptor());
        builder.addInterceptor(new CacheInterceptor()); //设置缓存
        builder.cache(HttpCache.getCache(cachePath()));
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    @Override
    protected String cachePath() {
        return FileConstants.CACHE_PATH;
    }

    @Override
    protected String getBaseUrl() {
        return EnvironmentConfig.HOST_URL;
    }

    /**
     * Only the app's own factory is registered, so every Retrofit body conversion goes through
     * AppConverFc with the shared Renovace Gson instance.
     */
    @Override
    protected List<Converter.Factory> getConverterFactories() {
        List<Converter.Factory> factories = new ArrayList<>();
        factories.add(new AppConverFc(Renovace.getGson()));
        return factories;
    }

    @Override
    public void client(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(new GzipInterceptor());
    }

    private static class RequestInterceptor implements Interceptor {

        /**
         * These statics are computed once, when the class is first used, so channel, version and
         * app id stay fixed for the life of the process.
         */
        private static String channel = ChannelUtil.getChannel(AppCache.getContext());
        private static int appVersion = AppUtil.getVersionCode(AppCache.getContext());
        private static String appId = BaseApplication.Companion.getAppId() + "";
        /**
         * Reads the saved UUID. When none is stored, the default is a device id derived from
         * channel + version + app id. Only the empty check in intercept can replace it later.
         */
        private static String uuid = SpUtil.getInstance(SPConstant.Config.INSTANCE.getSpName())
                .getString(SPConstant.Config.INSTANCE.getUUID(),
                        OAIDHelper.Companion.getUniqueId(AppCache.getContext(),
                                (channel + appVersion + appId)));


        @Override
        public Response intercept(final Chain chain) throws IOException {
            // Retries the device id on each request while it is still empty, so an id that was
            // unavailable at class load is picked up later.
            if (TextUtils.isEmpty(uuid)) {
                uuid = OAIDHelper.Companion.getUniqueId(AppCache.getContext(),
                        (channel + appVersion + appId));
            }
            Request request = chain.request();
            // LID is blank when the user id is -1 and is the numeric id otherwise; AUTHORIZECODE
            // is sent whatever the login state.
            request = request.newBuilder()
                    .addHeader("DEVICE", OsInfoUtil.getDeviceInfo())
                    .addHeader("UUID", uuid)
                    .addHeader("app", appId)
                    .addHeader("v", appVersion + "")
                    .addHeader("LID", UserInfoManager.INSTANCE.getUserId() == -1 ? "" : UserInfoManager.INSTANCE.getUserId() + "")
                    .addHeader("OS", Utility.getBuildVersion())
                    .addHeader("TUNE", channel)
                    .addHeader("AUTHORIZECODE", UserInfoManager.INSTANCE.getUserToken())
                    .addHeader("User-Agent", "qiyuLive/" + appVersion + " (Android; http/" + appId + ")")
                    .build();
            // Natural String order keeps the keys sorted, so the signature string is built in a
            // fixed order: app, device, imei, randstr, timestamp, token, tune.
            Map<String, String> headers = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            // The token field is included only for a positive user id; ids of 0 or -1 leave it out
            // of the signature.
            if (UserInfoManager.INSTANCE.getUserId() > 0) {
                headers.put("token", UserInfoManager.INSTANCE.getUserToken());
            }
            headers.put("device", OsInfoUtil.getDeviceInfo());
            headers.put("imei", uuid);
            headers.put("tune", channel);
            headers.put("app", appId);
            headers.put("timestamp", TimeUtil.getCurrentTime() + "");
            // nextInt(999999) gives 0..999998. The % 999999 leaves that unchanged, and the +1
            // shifts it to 1..999999, so 0 becomes 1.
            headers.put("randstr", new Random().nextInt(999999) % (999999) + 1 + "");
            // The map is handed on and filled with the request's own parameters before signing.
            Request subRequest = new ParamsContext(request, headers).build2();
            return chain.proceed(subRequest);
        }
    }

    /**
     * Builds the signature. The params are joined as URL-encoded key=value pairs, the whole string
     * is URL-encoded again, then Base64-encoded, hashed with MD5, encrypted with the RSA public
     * key and Base64-encoded once more. The result depends on the map's iteration order, which is
     * why the callers here pass a sorted TreeMap. Any exception yields a null sign.
     */
    public static String getMD5Sign(Map<String,String> params) {
        String sign = null;
        try {
            String requestStr = formatUrlMap(params, true, false) ;

            String signStr = Md5.md5(Base64Utils.encode(URLEncoder.encode(requestStr,"utf-8").getBytes())) ;
            PublicKey publicKey = RSAEncrypt.loadPublicKey(PUCLIC_KEY);
            byte[] publicEncrypt = RSAUtils.encryptData(signStr.getBytes(),publicKey);
            sign = Base64Utils.encode(publicEncrypt) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign ;
    }
    /**
     * Joins entries as key=value pairs separated by & and skips null keys. With urlEncode, each
     * value goes through URLEncoder, which leaves * as it is, so * is then replaced by %2A. For
     * example, {a=x y, b=1*2} gives a=x+y&b=1%2A2. Any exception returns null.
     */
    private static String formatUrlMap(Map<String, String> urlParamsMap, boolean urlEncode,
                                       boolean keyToLower) {
        String result = null ;
        try {
            StringBuilder builder = new StringBuilder();
            Set<Map.Entry<String, String>> entrySet = urlParamsMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (entry.getKey() != null){
                    String key= entry.getKey();
                    String val = entry.getValue();
                    if (urlEncode) {
                        val = URLEncoder.encode(val, "utf-8");
                        val =  val.replace("*", "%2A") ;
                        val =  val.replace(":", "%3A");
                    }
                    if (keyToLower){
                        builder.append(key.toLowerCase()).append("=").append(val);
                    }else{
                        builder.append(key).append("=").append(val);
                    }
                    builder.append("&");
                }
            }

            String str = builder.toString();
            // Drops the trailing & left by the loop; the empty check avoids calling substring(0,
            // -1) when the map is empty, which then yields an empty string.
            if (!str.isEmpty()) {
                str = str.substring(0, str.length() - 1);
            }
            result = str;
        } catch (Exception e) {
            // 编码失败时返回 null
        }
        return result;
    }
    /**
     * Logs the URL and each parameter on its own line, then the sign; a null or empty map logs
     * nothing.
     */
    private static void printParams(String url, Map<String, String> params, String sign) {
        if ((params != null) && (params.size() > 0)) {
            StringBuilder paramStr = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramStr.append("\n");
                // 不在日志中输出用户令牌
                String value = "token".equals(entry.getKey()) ? "***" : entry.getValue();
                paramStr.append(entry.getKey() + "=" + value);
            }
            paramStr.append("\n").append("_sign=" + sign);
            RenovaceLogUtil.log(String.format("Url=%s\nParams: {%s}", url, paramStr));
        }
    }

    /**
     * Signs form-encoded POST bodies only; any other body, such as JSON, multipart or none, is
     * returned unchanged and unsigned.
     */
    private static class PostRequestParams implements IRequestParam {

        @Override
        public Request applyParams(Request request, Map<String, String> headerParams) {

            if (request.body() instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                // 先参数加入
                for (int i = 0; i < formBody.size(); i++) {
                    // Form fields are put after the common parameters, so a form field with the
                    // same name replaces the common value, and a repeated form name keeps only its
                    // last value.
                    headerParams.put(formBody.name(i), formBody.value(i));
                }
                // 再头部
                for (String key : headerParams.keySet()) {

                    // The body is rebuilt solely from the merged map, in sorted key order, so the
                    // fields sent match exactly what is signed.
                    bodyBuilder.add(key, headerParams.get(key));
                }

                String sing = getMD5Sign(headerParams);
                // _sign is added after signing, so it is never part of its own input.
                bodyBuilder.add("_sign",sing);
                // 重新建立请求体
                FormBody newFormBody = bodyBuilder.build();

                printParams(request.url().uri().toString(),headerParams,sing);
                request = request.newBuilder().post(newFormBody).build();
            }
            return request;
        }
    }

    /**
     * Adds the common parameters to the query string, then signs them together with the URL's
     * existing query parameters and appends _sign.
     */
    private static class GetRequestParams implements IRequestParam {

        @Override
        public Request applyParams(Request request, Map<String, String> params) {
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder builder = httpUrl.newBuilder();

            Set<String> headSet = params.keySet();
            // Only the common parameters are added here, before the map is merged with the URL's
            // own query; adding after the merge would repeat the existing parameters in the URL.
            for (String key : headSet) {
                // Values are added as raw text and escaped by the URL builder.
                builder.addQueryParameter(key,params.get(key));
            }
            // If a URL parameter shares a name with a common one, the map keeps the URL value for
            // signing, while the query string holds both.
            for (int i = 0; i < httpUrl.querySize(); i++) {
                params.put(httpUrl.queryParameterName(i),httpUrl.queryParameterValue(i));
            }
            String sign = getMD5Sign(params);
            builder.addQueryParameter("_sign",sign);
            printParams(httpUrl.uri().toString(),params,sign);
            return request.newBuilder().url(builder.build()).build();
        }
    }

    /**
     * Chooses the GET or POST strategy from the request method and applies it to the shared
     * parameter map.
     */
    private static class ParamsContext {

        private IRequestParam requestParam;
        private Request request ;
        private Map<String , String> headers  ;

        public ParamsContext(Request request , Map<String , String> headers) {
            this.request = request ;
            this.headers = headers ;
        }

        public Request build2() {
            // Method names are upper-cased before matching; PUT, DELETE and any other method throw
            // a RuntimeException from the interceptor.
            switch (request.method().toUpperCase()) {
                case "GET" :
                    requestParam = new GetRequestParams() ;
                    break ;
                case "POST" :
                    requestParam = new PostRequestParams() ;
                    break ;
                default:
                    throw new RuntimeException("not support request method") ;
            }
            return requestParam.applyParams(request,headers) ;
        }
    }


    /**
     * Reads response bodies with Gson. For parameterized types, the body is first read fully into
     * a String so that the data field can be normalised for the two wrapper types; other types are
     * streamed directly.
     */
    private static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private final Type type;

        GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                String jsonRet = value.string();
                // An empty body for a parameterized type is reported as a JsonIOException rather
                // than a null result.
                if(TextUtils.isEmpty(jsonRet)) {
                    throw new JsonIOException("网络异常 101");
                }
                if (parameterizedType.getRawType().equals(CommonParseModel.class)) {
                    // Plain text replacement of every "data":[] with "data":{}, nested ones
                    // included; it matches only this exact spacing.
                    jsonRet = jsonRet.replace("\"data\":[]", "\"data\":{}");
                    value = ResponseBody.create(value.contentType(), jsonRet);
                } else if (parameterizedType.getRawType().equals(CommonListResult.class)) {
                    // The reverse swap for CommonListResult: every "data":{} becomes "data":[].
                    jsonRet = jsonRet.replace("\"data\":{}", "\"data\":[]");
                    value = ResponseBody.create(value.contentType(), jsonRet);
                } else {
                    // string() consumed the original body, so every branch builds a new body from
                    // the text.
                    value = ResponseBody.create(value.contentType(), jsonRet);
                }

            }
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                T result = adapter.read(jsonReader);
                // Anything left after the value, such as a second JSON document, fails the
                // conversion.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                value.close();
            }
        }
    }

    /**
     * Both implementations put the request's own parameters into the map they receive and sign the
     * result.
     */
    private interface IRequestParam {
        Request applyParams(Request request, Map<String, String> headerParams);
    }

    /**
     * Serialises a value to UTF-8 JSON in an okio Buffer and wraps the bytes as an
     * application/json request body.
     */
    private static final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset CHARSET = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    /**
     * Returns the converters above for any type and ignores annotations, so it handles every
     * request and response body.
     */
    private static class AppConverFc extends Converter.Factory {
        private Gson gson;

        public AppConverFc(Gson gson) {
            this.gson = gson;
        }

        // type 为响应对象上相关方法的返回值
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // type is the declared response type, so a generic wrapper such as CommonParseModel<X>
            // reaches the string-level patching in GsonResponseBodyConverter.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonResponseBodyConverter<>(gson, type, adapter);
        }
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations,
                                                              Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonRequestBodyConverter(gson, adapter);
        }
    }
}
