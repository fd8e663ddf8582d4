/*
 * Wraps another OkHttp request body so that every chunk written to the network is counted and
 * reported to an UploadListener. Content type and length come straight from the wrapped body.
 * writeTo sends the bytes through a counting forwarding sink, which after each write gives the
 * listener the running total, the full length and a done flag.
 */
package com.quararen.renovace2.request.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 自定义RequestBody 来实时拿到进度回调
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final UploadListener listener;

    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody requestBody, UploadListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    /**
     * 重新包装Sink
     */
    private Sink wrapSink(Sink sink) {

        // Each call builds a new sink with its counters at zero, so a body written again on a
        // retry reports from the start. For a 300-byte body that arrives as 200 then 100 bytes,
        // the listener sees (200, 300, false) and then (300, 300, true).
        return new ForwardingSink(sink) {

            long bytesWritten = 0L;
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is looked up on the first write and kept; while it is still zero it
                // is asked for again on each write.
                if (totalBytes == 0) {
                    //获取content的总个数
                    totalBytes = contentLength();
                }
                bytesWritten += byteCount;
                listener.onProgress(bytesWritten, totalBytes, (bytesWritten == totalBytes));
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        bufferedSink = Okio.buffer(wrapSink(sink));
        requestBody.writeTo(bufferedSink);
        // Flushing pushes out bytes still held in the buffer, without which the last chunk would
        // never reach the counting sink or the network.
        bufferedSink.flush();
    }
}
