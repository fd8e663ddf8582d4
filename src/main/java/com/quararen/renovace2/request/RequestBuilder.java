/*
 * Collects a target url and string parameters, then lets each subclass turn them into one OkHttp
 * request sent on the client of the chosen Config. execute enqueues the call and hands the parsed
 * body to a ResultCallback on the main thread, unwrapping a RenovaceBean envelope. toObservable
 * runs the call synchronously on the io scheduler and emits the envelope's data on the main
 * thread. Both paths turn a non-2xx HTTP status or a failing envelope code into a
 * RenovaceException that carries that code. The url and parameters are read when the call is
 * built: at execute, or at each subscription of toObservable.
 */
package com.quararen.renovace2.request;

import android.os.Handler;
import android.os.Looper;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.RenovaceBean;
import com.quararen.renovace2.RenovaceException;
import com.quararen.renovace2.ResultCallback;
import com.quararen.renovace2.StructType;
import com.quararen.renovace2.Util.Utils;
import com.quararen.renovace2.config.Config;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An ad-hoc request on one Config's client: url (full, or a path on the base url), parameters,
 * then execute with a callback or toObservable.
 */
public abstract class RequestBuilder {

    /**
     * Posts callback work from OkHttp's threads to the main looper; one handler serves all
     * builders.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Class<? extends Config> configClass;
    /**
     * LinkedHashMap keeps insertion order for the query or form; adding a key again replaces its
     * value but keeps its first position.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Null until url() is called; resolved against the Config's base url when the call is built.
     */
    protected String url;

    RequestBuilder(Class<? extends Config> configClass) {
        this.configClass = configClass;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * The OkHttp request for the resolved url and the parameters.
     */
    protected abstract Request buildRequest(HttpUrl url);

    private Call newCall() {
        // Looks up the Config for configClass and builds the subclass's request on the resolved
        // url, so the call goes through that Config's client and its interceptors.
        Config config = Renovace.getConfig(configClass);
        return config.getOkHttpClient().newCall(buildRequest(config.resolveUrl(url)));
    }

    /**
     * Sends the request; the answer reaches the callback on the main thread.
     */
    public <R> void execute(final ResultCallback<R> callback) {
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Code 0 marks that no answer came, for example on a connection failure or a
                // timeout.
                mainHandler.post(() -> callback.onError(0, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes a RenovaceException with that status, e.g. 404 and
                    // its reason phrase, which the catch below reports.
                    if (!response.isSuccessful()) {
                        throw new RenovaceException(response.code(), response.message());
                    }
                    // The body is parsed here on OkHttp's thread, before the finally closes the
                    // response; only the finished object crosses to the main thread.
                    Object parsed = Renovace.getGson().fromJson(response.body().charStream(),
                            callback.getType(StructType.Result));
                    mainHandler.post(() -> deliver(parsed, callback));
                } catch (RuntimeException e) {
                    // A Gson parse failure is not a RenovaceException, so it reaches onError with
                    // code 0.
                    int code = e instanceof RenovaceException ? ((RenovaceException) e).getCode() : 0;
                    mainHandler.post(() -> callback.onError(code, e));
                } finally {
                    // Closing frees the connection on every path, success or failure.
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <R> void deliver(Object parsed, ResultCallback<R> callback) {
        // Only a callback whose type parses to a RenovaceBean gets unwrapped; any other parsed
        // object goes to onSuccess as it is. Example: an envelope with code 401 reaches
        // onError(401, ...), and onSuccess is not called.
        if (parsed instanceof RenovaceBean) {
            RenovaceBean<R> bean = (RenovaceBean<R>) parsed;
            if (bean.isSuccess()) {
                callback.onSuccess(bean.getData());
            } else {
                callback.onError(bean.getCode(), new RenovaceException(bean.getCode(), bean.getMessage()));
            }
        } else {
            callback.onSuccess((R) parsed);
        }
    }

    /**
     * Parses the body as envelope&lt;dataClass&gt; and emits its data on the main thread; a failure
     * code arrives as a RenovaceException.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> toObservable(Class<? extends RenovaceBean> envelope, Class<T> dataClass) {
        // e.g. envelope RenovaceBean and dataClass User give RenovaceBean<User>, the type Gson
        // parses the body into.
        final Type type = Utils.newParameterizedType(envelope, dataClass);
        // The call is built and run anew on each subscription; with Maybe.fromCallable a null
        // result means completion, so an envelope whose data is null makes the Observable complete
        // without emitting.
        return Maybe.fromCallable(() -> {
            // try-with-resources closes the response whether parsing succeeds or throws.
            try (Response response = newCall().execute()) {
                if (!response.isSuccessful()) {
                    throw new RenovaceException(response.code(), response.message());
                }
                RenovaceBean<T> bean = Renovace.getGson().fromJson(response.body().charStream(), type);
                // The thrown exception reaches the subscriber's onError on the main thread, like
                // the HTTP failure above.
                if (!bean.isSuccess()) {
                    throw new RenovaceException(bean.getCode(), bean.getMessage());
                }
                return bean.getData();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable();
    }

    /**
     * The url with the parameters added as query.
     */
    protected HttpUrl withQuery(HttpUrl url) {
        // Existing query pairs of the url stay and the parameters follow in insertion order, e.g.
        // /list?page=1 with size=20 gives /list?page=1&size=20.
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * The parameters as a form body.
     */
    protected okhttp3.FormBody formBody() {
        // No parameters give an empty form body.
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
