/*
 * Static facade over ARouter that turns a Uri or path into a Postcard, copies the URL's query
 * parameters into its extras, lets the first live interceptor replace the Postcard, and then
 * navigates. Early failures are reported to an optional PRouterCallBack. initWithOptions creates
 * the interceptor list, so it must run before addInterceptor or any navigation through the
 * interceptors; an interceptor added earlier is silently dropped. Interceptors are held weakly, so
 * callers must keep their own references. The public navigate variants funnel into the private
 * four-argument navigatePostcardWithCallback, with -1 as the default request code.
 */
package com.quararen.prouter;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PRouter {

    public static final String paramsKey = "pincerouter_key_params";
    private static final String TAG = "PRouter";
    /**
     * Null until initWithOptions runs; weak references mean registering an interceptor does not
     * keep it alive.
     */
    private static List<WeakReference<RouterInteceptor>> interceptors;

    public synchronized static void addInterceptor(RouterInteceptor inteceptor) {
        if (inteceptor == null) {
            return;
        }

        // Duplicates are detected by identity against still-live references; while the list is
        // null, the interceptor is ignored.
        if (interceptors != null && !containsReference(interceptors, inteceptor)) {
            interceptors.add(new WeakReference<>(inteceptor));
        }

    }
    private static HashMap<String ,String> parseQuery(Uri uri){
        if (uri == null) return null;
        String query = uri.getEncodedQuery();
        if (TextUtils.isEmpty(query)) return null;
        HashMap<String, String> map = new HashMap<String, String>(8);
        try {
            // Yields 0 for a leading "url=", otherwise the index just past "&". When indexOf
            // returns -1 this also gives 0, and the startsWith check below tells those cases
            // apart.
            int index = query.startsWith("url=") ? 0 : query.indexOf("&url=") + 1;
            if (index > 0 || query.startsWith("url=")){
                String substring = query.substring(index + 4);
                map.put("url",URLDecoder.decode(substring,"UTF-8"));
                query = query.substring(0,index);
            }

            if (query.length()>0){
                String[] params = query.split("&");
                for (String tmp: params){
                    int pos = tmp.indexOf("=");
                    // Skips pairs with no "=", an empty key (pos 0) or an empty value (trailing
                    // "="); a repeated key keeps its last value.
                    if (pos > 0 && pos < tmp.length() - 1){
                        String key = URLDecoder.decode(tmp.substring(0,pos), "UTF-8");
                        String value = URLDecoder.decode(tmp.substring(pos+1), "UTF-8");
                        map.put(key,value);
                    }
                }
            }
        }catch (Exception e){
            // A decoding failure stops parsing, and the pairs put so far are still returned.
            e.printStackTrace();
        }
        return map;
    }
    public static void init(Application app) {
        initWithOptions(app, false);
    }

    /**
     * Installs PLogger and, in debug mode, enables ARouter's logs, debug mode and stack traces
     * before ARouter.init. It then replaces the interceptor list, so calling it again discards
     * every registered interceptor.
     */
    public static void initWithOptions(Application app, boolean debug) {
        if (app == null) {
            return;
        }
        PLogger logger = new PLogger();
        // 注入 Logger
        ARouter.setLogger(logger);

        // 调试模式下开启 ARouter 的调试选项
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(app);
        interceptors = new ArrayList<>(4);
    }

    /**
     * Runs the interceptors on a bare Postcard holding only the Uri and discards the result, so
     * only the interceptors' side effects matter.
     */
    public static void preloadUrl(String url) {
        Postcard postcard = new Postcard();
        postcard.setUri(Uri.parse(url));
        runInterceptors(postcard);
    }

    // 只使用第一个仍然存活且未抛出异常的拦截器的结果
    private static Postcard runInterceptors(Postcard postcard) {
        for (Iterator<WeakReference<RouterInteceptor>> iterator = interceptors.iterator(); iterator.hasNext(); ) {
            WeakReference<RouterInteceptor> reference = iterator.next();

            // Cleared references are removed through the iterator, which allows removal while
            // walking the list.
            if (reference.get() == null) {
                iterator.remove();
                continue;
            }

            RouterInteceptor inteceptor = reference.get();
            try {
                // Whatever this interceptor returns replaces the Postcard, and the remaining
                // interceptors are not consulted.
                return inteceptor.intercept(postcard);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return postcard;
    }

    /**
     * Matches by identity (==), not equals, and skips entries that are not WeakReferences or whose
     * referents are cleared.
     */
    private static boolean containsReference(List list, Object obj) {

        for (Object ref: list) {
            if (!(ref instanceof WeakReference)) {
                continue;
            }

            WeakReference tmp = (WeakReference) ref;
            if (tmp.get() != null && tmp.get() == obj) {
                return true;
            }
        }

        return false;
    }

    private static void startNavigation(Context context, Postcard postcard, NavigationCallback callback) {
        startNavigation(context, postcard, -1, callback);
    }

    private static void startNavigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        ARouter.getInstance().navigation(context, postcard, requestCode, callback);
    }

    public static void navigate(Context context, Uri uri) {
        navigatePostcard(context, ARouter.getInstance().build(uri));
    }

    public static void navigateWithRequestCode(Context context, Uri uri, int requestCode) {
        navigatePostcardWithCallback(context, ARouter.getInstance().build(uri), null, requestCode);
    }

    public static void navigateWithRequestCodeAndCallback(Context context, Uri uri, int requestCode, PRouterCallBack callBack) {
        navigatePostcardWithCallback(context, ARouter.getInstance().build(uri), callBack, requestCode);
    }

    public static void navigateWithCallback(Context context, Uri uri, PRouterCallBack callBack) {
        navigatePostcardWithCallback(context, ARouter.getInstance().build(uri), callBack);
    }

    public static void navigatePostcard(Context context, @NonNull Postcard postcard) {
        navigatePostcardWithCallback(context, postcard, null);
    }

    public static void navigatePostcardWithCallback(Context context, @NonNull Postcard postcard, PRouterCallBack callBack) {
        navigatePostcardWithCallback(context, postcard, callBack, -1);
    }

    /**
     * Checks run in order: an empty path comes first, then a null context, each reporting
     * PRESLOVE_ERROR with its own message. Any exception after that, from parsing, interceptors or
     * ARouter, reports "uri error". With a null callBack every failure is silent.
     */
    private static void navigatePostcardWithCallback(Context context, @NonNull Postcard postcard, PRouterCallBack callBack, int requestCode) {
        if (TextUtils.isEmpty(postcard.getPath())) {
            if (callBack != null) {
                callBack.onResult(PRouterCallBack.TYPE.PRESLOVE_ERROR, "url null");
            }
            return;
        }

        if (context == null) {
            if (callBack != null) {
                callBack.onResult(PRouterCallBack.TYPE.PRESLOVE_ERROR, "context null");
            }
            return;
        }

        try {
            // A Postcard built from a path carries no Uri, so one is parsed from the path before
            // its query is read.
            Uri uri = postcard.getUri() != null ? postcard.getUri() : Uri.parse(postcard.getPath());
            postcard.setUri(uri);

            HashMap<String, String> queryMap = parseQuery(uri);
            if (queryMap != null && !queryMap.isEmpty()) {

                // Query values are stored as strings into the existing extras, overwriting any
                // extra with the same key.
                Bundle bundle = postcard.getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                for (String key : queryMap.keySet()) {
                    bundle.putString(key, queryMap.get(key));
                }
                postcard.with(bundle);
            }
            postcard = runInterceptors(postcard);

            // 统一注册跳转回调
            startNavigation(context, postcard, requestCode, (callBack == null ? null : new NavigationCallbackImpl(callBack)));

        }catch (Exception e){
            if (callBack != null) {
                callBack.onResult(PRouterCallBack.TYPE.PRESLOVE_ERROR, "uri error");
            }
        }
    }

    public static void navigateByPath(Context context, String path) {
        navigatePostcard(context, ARouter.getInstance().build(path));
    }

    public static void navigateByPathWithRequestCode(Context context, String path, int requestCode) {
        navigatePostcardWithCallback(context, ARouter.getInstance().build(path), null, requestCode);
    }

    public static void navigateByPathWithRequestCodeAndCallback(Context context, String path, int requestCode, PRouterCallBack callBack) {
        navigatePostcardWithCallback(context, ARouter.getInstance().build(path), callBack, requestCode);
    }

    public static void navigateByPathWithCallback(Context context, String path, PRouterCallBack callBack) {
        navigatePostcardWithCallback(context, ARouter.getInstance().build(path), callBack);
    }

    public static Object navigateForObject(Context context, String path) {
        // Skips query parsing, interceptors and callbacks, and returns ARouter's navigation result
        // directly.
        return ARouter.getInstance().build(path).navigation(context);
    }

    public static Object getObjectByPath(String path) {
        return ARouter.getInstance().build(path).navigation();
    }
}
