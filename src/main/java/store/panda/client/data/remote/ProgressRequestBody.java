/*
 * Streams a file as an OkHttp request body and publishes the uploaded fraction to an RxJava
 * subject as the upload proceeds. writeTo copies the file in 512-byte chunks, reports progress
 * after each one and counts completed writes. reportProgress stops publishing once that count
 * passes the threshold given to the constructor.
 */
package store.panda.client.data.remote;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private final PublishSubject<Float> progressSubject;
    private final File file;
    private final MediaType mediaType;
    private final int progressThreshold;
    private int writeCount;

    public ProgressRequestBody(File file, MediaType mediaType, PublishSubject<Float> prog,
                               int threshold) {
        this.file = file;
        this.mediaType = mediaType;
        this.progressSubject = prog;
        this.progressThreshold = threshold;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Example: a 1,536-byte file reports 0, 1/3, 2/3 and 1. An empty file skips the loop and
        // reports 1 once, because of the zero-length case in reportProgress.
        long fileLength = file.length();
        byte[] buffer = new byte[512];
        long uploaded = 0;
        int read;
        FileInputStream inputStream = new FileInputStream(file);
        reportProgress(uploaded, fileLength);
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                reportProgress(uploaded, fileLength);
            }
        } finally {
            // The stream is closed even when the sink throws; in that case writeCount is left
            // unchanged.
            inputStream.close();
        }
        // OkHttp may call writeTo more than once for one body, and this count lets reportProgress
        // silence later passes. With threshold 0, only the first pass publishes.
        writeCount++;
    }

    // Progress is only published while the body has been written no more than progressThreshold times.
    private void reportProgress(float uploaded, float fileLength) {
        if (progressThreshold >= writeCount) {
            progressSubject.onNext(fileLength == 0 ? 1f : uploaded / fileLength);
        }
    }

}
