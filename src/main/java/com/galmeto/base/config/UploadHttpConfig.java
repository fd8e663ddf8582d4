/*
 * Configures a separate OkHttp client for multipart uploads. It stamps the same identification
 * headers as the main client and signs multipart forms with AppHttpConfig.getMD5Sign.
 * RequestInterceptor merges the common parameters with the text fields of the upload, leaves file
 * parts out of the signature, and appends a _sign part. Requests without a multipart body get only
 * the headers. The client installs gzip and this interceptor but sets no response cache or logging
 * interceptor.
 */
package com.galmeto.base.config;

import com.tortenex.deviceunique.OAIDHelper;
import com.quararen.http.DefaultHttpConfig;
import com.quararen.http.GzipInterceptor;
import com.quararen.renovace2.Util.RenovaceLogUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.OsInfoUtil;
import com.quararen.ut.SpUtil;
import com.quararen.ut.TimeUtil;
import com.quararen.ut.constans.FileConstants;
import com.galmeto.base.BaseApplication;
import com.galmeto.base.constants.SPConstant;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.ChannelUtil;
import com.galmeto.base.utils.Utility;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class UploadHttpConfig extends DefaultHttpConfig {


    @Override
    public OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only RequestInterceptor and, through client(builder), GzipInterceptor are installed;
        // cachePath() is overridden, but no cache is set on this builder.
        builder.addInterceptor(new RequestInterceptor());
        client(builder);
        builder.retryOnConnectionFailure(true);
        // Connect timeout of 5 * 1000 ms, or 5 seconds.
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


    @Override
    public void client(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(new GzipInterceptor());
    }

    private static class RequestInterceptor implements Interceptor {

        private static String channel = ChannelUtil.getChannel(AppCache.getContext());
        private static int appVersion = AppUtil.getVersionCode(AppCache.getContext());
        private static String appId = BaseApplication.Companion.getAppId() + "";
        /**
         * Computed once at class load; unlike the main client, this interceptor never retries if
         * the id is empty.
         */
        private static String uuid = SpUtil.getInstance(SPConstant.Config.INSTANCE.getSpName())
                .getString(SPConstant.Config.INSTANCE.getUUID(),
                        OAIDHelper.Companion.getUniqueId(AppCache.getContext(),
                                (channel + appVersion + appId)));

        /**
         * Serialises a part body to a UTF-8 string for signing; an IOException yields an empty
         * string, so that field is signed as empty.
         */
        private String bodyToString(final RequestBody request) {
            final Buffer buffer = new Buffer();
            try {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                buffer.clear();
            }

        }
        /**
         * Adds a text part's name and value to the signing map. The part's first header is taken
         * as its Content-Disposition, and parts whose header mentions filename are treated as file
         * uploads and left out. For example, form-data; name="title" splits into name mapped to
         * "title", the quotes are stripped to title, and the body text becomes the value.
         */
        private void collectPartParam(MultipartBody.Part part, Map<String , String> params) {
            RequestBody partBody = part.body();
            Headers headers = part.headers();
            if (headers != null && headers.size() > 0) {
                String contentDispose = headers.value(0) ;
                if (contentDispose.contains("filename")) {
                    return ;
                }

                String[] disposeArary =
                        contentDispose.split(";");
                HashMap<String, String> map = new HashMap<>();
                for (String s : disposeArary) {
                    if (s.contains("=")) {
                        String[] sp = s.split("=");
                        map.put(sp[0].trim(), sp[1].trim());
                    }
                }
                String name = map.get("name");
                Pattern pattern = Pattern.compile(QUOTED_PATTERN);
                Matcher m = pattern.matcher(name);
                // When the name holds a quoted section, its first and last characters are dropped,
                // so "title" becomes title.
                if (m.find()) {
                    name = name.substring(1, name.length() - 1);
                }
                String value =  bodyToString(partBody);
                params.put(name,value) ;
            }
        }

        private static String QUOTED_PATTERN = "\"(.*)\"";
        @Override
        public Response intercept(final Chain chain) throws IOException {
            Request request = chain.request();
            // LID carries the user id as it is, without the blank the main client sends for -1.
            request = request.newBuilder()
                    .addHeader("DEVICE", OsInfoUtil.getDeviceInfo())
                    .addHeader("UUID", uuid)
                    .addHeader("app", appId)
                    .addHeader("v", appVersion + "")
                    .addHeader("LID", UserInfoManager.INSTANCE.getUserId() + "")
                    .addHeader("OS", Utility.getBuildVersion())
                    .addHeader("TUNE", channel)
                    .addHeader("AUTHORIZECODE", UserInfoManager.INSTANCE.getUserToken())
                    .addHeader("User-Agent", "qiyuLive/" + appVersion + " (Android; http/" + appId + ")")
                    .build();
            // The header set with the added fields is kept so that it can be restored on the
            // rebuilt request.
            Headers headers = request.headers() ;

            // Sorted by key because the signature needs a fixed order; the fields and the randstr
            // range of 1..999999 match the main client.
            Map<String, String> params = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            if (UserInfoManager.INSTANCE.getUserId() > 0) {
                params.put("token", UserInfoManager.INSTANCE.getUserToken());
            }
            params.put("device", OsInfoUtil.getDeviceInfo());
            params.put("imei", uuid);
            params.put("tune", channel);
            params.put("app", appId);
            params.put("timestamp", TimeUtil.getCurrentTime() + "");
            params.put("randstr", new Random().nextInt(999999) % (999999) + 1 + "");
            RequestBody originBody = request.body();
            if (originBody instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) originBody;
                MultipartBody.Builder newbuilder  = new MultipartBody.Builder() ;
                // FORM sets the multipart/form-data type; the common parameters go in first as
                // text parts.
                newbuilder.setType(MultipartBody.FORM);
                for (String key : params.keySet()) {
                    newbuilder.addFormDataPart(key, params.get(key)) ;
                }
                // Each original part is re-added unchanged. Its text value also goes into the
                // signing map and replaces any common parameter of the same name there, though
                // both parts stay in the body.
                for (int i = 0; i < multipartBody.size(); i++) {
                    MultipartBody.Part part = multipartBody.part(i);
                    collectPartParam(part, params);
                    newbuilder.addPart(part);
                }
                // Same signature routine and public key as the main client, applied to the merged
                // map; _sign is added as the last part.
                String sing = AppHttpConfig.getMD5Sign(params);
                MultipartBody formBody = newbuilder.addFormDataPart("_sign",sing).build() ;
                printParams(request.url().uri().toString(),params,sing);
                // Rebuilt as a POST with the new multipart body and the saved headers.
                request = request.newBuilder().headers(headers).post(formBody).build();
            }
            return chain.proceed(request);
        }


    }



    /**
     * Logs each parameter on its own line, with token shown as ***; a null or empty map logs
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
}
