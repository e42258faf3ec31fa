/*
 * Wraps another RequestBody, passing its content type and length through, and in writeTo routes
 * its bytes through a counting sink that calls the listener after each chunk with bytes so far,
 * total, fraction and an average speed.
 */
package com.quavomex.study.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that reports how much of it has been written.
 */
public class FileTransfer extends RequestBody {

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength, float fraction, long speed);
    }

    private final RequestBody delegate;
    private final ProgressListener listener;

    public FileTransfer(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long length = contentLength();
        final long start = System.currentTimeMillis();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // Speed is bytes per second since writeTo began, with elapsed time floored at
                    // 1 ms to avoid dividing by zero; e.g. 500,000 of 2,000,000 bytes after 250 ms
                    // gives fraction 0.25 and speed 2,000,000. A length of 0 or -1 (unknown)
                    // reports fraction 0.
                    long millis = Math.max(1, System.currentTimeMillis() - start);
                    listener.onProgress(written, length, length > 0 ? 1.0f * written / length : 0,
                            written * 1000 / millis);
                }
            }
        });
        delegate.writeTo(counting);
        // The buffered wrapper holds bytes until flushed; without this flush the final bytes would
        // neither reach the real sink nor be counted.
        counting.flush();
    }
}
