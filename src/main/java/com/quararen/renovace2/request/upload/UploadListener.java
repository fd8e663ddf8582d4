/*
 * Callback for upload events; onError, onProgress and onStart do nothing by default, so a subclass
 * only has to implement onResponse.
 */
package com.quararen.renovace2.request.upload;

import java.io.IOException;

import okhttp3.Response;

public abstract class UploadListener {

    //上传失败
    public void onError(Throwable error) {
    }

    // 上传进度回调
    public void onProgress(long bytesWritten, long contentLength, boolean isDone) {
    }

    // 上传开始
    public void onStart() {

    }

    // 上传结束
    public abstract void onResponse(Response response) throws IOException;
}
