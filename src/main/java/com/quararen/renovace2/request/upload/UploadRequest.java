/*
 * Builds a multipart form POST from added text fields and files and sends it through OkHttp,
 * reporting progress as the body is written. Callers set the URL, add params and files, then start
 * the upload with upload, uploadSync or progress. The client carries an interceptor that wraps
 * each request body in ProgressRequestBody bound to forwardingListener, which relays every event
 * to whatever listener the latest start call stored.
 */
package com.quararen.renovace2.request.upload;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.config.Config;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadRequest {
    private OkHttpClient client;
    private String url;
    private Map<String, String> formParams;
    private Set<FileInput> fileInputs;
    private UploadListener listener;
    /**
     * The interceptor keeps this one relay object, so replacing the listener field redirects
     * events without rebuilding the client; each relay method skips the call when no listener is
     * set.
     */
    private UploadListener forwardingListener = new UploadListener() {
        @Override
        public void onError(Throwable error) {
            if (listener != null) {
                listener.onError(error);
            }
        }

        @Override
        public void onProgress(long bytesWritten, long contentLength, boolean isDone) {
            if (listener != null) {
                listener.onProgress(bytesWritten, contentLength, isDone);
            }
        }

        @Override
        public void onStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onResponse(Response response) throws IOException {
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    };

    /**
     * The client is looked up by the given config class and copied with a progress interceptor and
     * a 5-second connect timeout; if the lookup returns null, client stays null and getClient
     * supplies one.
     */
    public UploadRequest(Class<? extends Config> cls) {
        this.client = Renovace.getOkHttpClient(cls);
        if (client != null) {
            client = client.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Every request through this client has its body replaced by a
                        // progress-reporting wrapper around the same body, with the method
                        // unchanged.
                        return chain.proceed(request.newBuilder()
                            .method(request.method(),
                                new ProgressRequestBody(request.body(), forwardingListener)).build());
                    }
                })
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        }
    }

    /**
     * Text fields are added before file parts. A file input uses its File if set, else its path,
     * and is silently left out when neither is set, the file does not exist or its name is empty;
     * the request is still sent.
     */
    private Call buildCall() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //添加数据
        if (null != formParams) {
            Set<Map.Entry<String, String>> entries = formParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        //添加文件
        if (fileInputs != null) {
            for (FileInput input : fileInputs) {
                File file = null;
                if (input.file != null) {
                    file = input.file;
                } else if (!TextUtils.isEmpty(input.filePath)) {
                    file = new File(input.filePath);
                }
                if (file != null && file.exists() && !TextUtils.isEmpty(input.name)) {
                    builder.addFormDataPart(input.name, file.getName(),
                        RequestBody.create(input.mediaType, file));
                }
            }
        }
        MultipartBody multipartBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder()
            .url(url)
            .post(multipartBody);
        return getClient().newCall(requestBuilder.build());

    }

    /**
     * Without a configured client this builds a new one on every call, with the same progress
     * interceptor, retry on connection failure and a 5-second connect timeout.
     */
    private OkHttpClient getClient() {
        if (client != null) {
            return client;
        }
        OkHttpClient defaultClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                        .method(request.method(),
                            new ProgressRequestBody(request.body(), forwardingListener))
                        .build());
                }
            }).retryOnConnectionFailure(true)
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .build();
        return defaultClient;
    }


    public UploadRequest setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * Params go into a HashMap, so a repeated name keeps only its last value and field order is
     * not kept.
     */
    public UploadRequest addParam(String name, String value) {
        if (null == formParams) {
            formParams = new HashMap<>();
        }
        formParams.put(name, value);
        return this;
    }


    /**
     * FileInput does not override equals or hashCode, so the set drops only the same instance
     * added twice, and file parts come out in no fixed order.
     */
    public UploadRequest addFile(FileInput input) {
        if (fileInputs == null) {
            fileInputs = new HashSet<>();
        }
        fileInputs.add(input);
        return this;
    }


    //返回进度
    public Observable<Pair<Long, Long>> progress() {
        // Each subscription starts a new upload that emits (bytes written, total length) pairs and
        // completes after the pair flagged done; a network failure ends the stream with that
        // error. The server response is closed unread. Because this replaces the listener field,
        // it also receives events from any earlier upload still running on this request.
        return Observable.create(new ObservableOnSubscribe<Pair<Long, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<Long, Long>> observableEmitter)
                throws Exception {
                upload(new UploadListener() {
                    @Override
                    public void onError(Throwable error) {
                        if (null != observableEmitter) {
                            observableEmitter.onError(error);
                        }
                    }

                    @Override
                    public void onProgress(long bytesWritten, long contentLength, boolean isDone) {
                        if (null != observableEmitter) {
                            observableEmitter.onNext(new Pair<>(bytesWritten, contentLength));
                            if (isDone) {
                                observableEmitter.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResponse(Response response) {
                        response.close();
                    }
                });
            }
        });
    }


    //异步执行 不会在当前线程回调
    public void upload(UploadListener listener) {
        // The listener is stored first because the shared relay reads it on every event; onStart
        // then runs on the calling thread before the call is built.
        this.listener = listener;
        if (forwardingListener != null) {
            forwardingListener.onStart();
        }
        Call call = buildCall();
        // Callbacks arrive on OkHttp's dispatcher threads; the listener receives the response and
        // must close it.
        call.enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                if (null != forwardingListener) {
                    forwardingListener.onError(e);
                }
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                forwardingListener.onResponse(response);
            }
        });

    }

    //同步执行 需要在子线程调用
    @WorkerThread
    public Response uploadSync(UploadListener listener) throws IOException {
        // Only onStart and progress events reach the listener here, and progress is reported on
        // the calling thread while the body is written; the response or IOException goes to the
        // caller, who must close the response.
        this.listener = listener;
        if (forwardingListener != null) {
            forwardingListener.onStart();
        }
        return buildCall().execute();
    }


    /**
     * One file part to upload, built either from a File or from a path. Both constructors
     * overwrite the default media type with the argument they receive.
     */
    public static class FileInput {
        File file;
        String filePath;
        String name;
        MediaType mediaType = MediaType.parse("multipart/form-data");

        public FileInput(File file, String name, MediaType mediaType) {
            this.file = file;
            this.name = name;
            this.mediaType = mediaType;
        }

        public FileInput(String filePath, String name, MediaType mediaType) {
            this.filePath = filePath;
            this.name = name;
            this.mediaType = mediaType;
        }
    }
}
