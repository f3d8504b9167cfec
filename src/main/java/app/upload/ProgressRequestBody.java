/*
 * RequestBody wrapper that forwards length and type to a delegate and counts bytes as they are
 * written, reporting running progress to an UploadListener. Writes into an in-memory Buffer bypass
 * the counting. Other sinks are wrapped in a fresh ForwardingSink whose counters start at zero,
 * then buffered, written and flushed.
 */
package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    public RequestBody delegate;
    public UploadListener listener;
    public BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody delegate, UploadListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A write into an okio Buffer goes straight through with no progress calls, so only writes
        // to other sinks report progress.
        if (sink instanceof Buffer) {
            delegate.writeTo(sink);
            return;
        }
        // The wrapped sink is created for each write, so a retried or redirected request writes
        // to its own sink and its progress counts from 0.
        bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        // Bytes are counted as they leave the buffered sink, so the flush pushes the tail through
        // the counter and produces the final progress call.
        bufferedSink.flush();
    }

    public final Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {

            public long bytesWritten = 0L;

            public long totalLength = 0L;

            @Override
            public void write(Buffer buffer, long byteCount) throws IOException {
                super.write(buffer, byteCount);
                // The total is read lazily on the first chunk and reused after that.
                if (totalLength == 0) {
                    totalLength = contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    // The percentage is bytes written over the total, times 100, truncated. For
                    // 5,000 of 20,000 bytes that is 25.
                    listener.onProgress(bytesWritten, totalLength, (int) (((double) bytesWritten / (double) totalLength) * 100));
                }
            }
        };

    }
}
