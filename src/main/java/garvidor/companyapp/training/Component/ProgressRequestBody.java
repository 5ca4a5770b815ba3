/*
 * Streams a file as an OkHttp request body in 4 KB chunks. After each chunk it posts the
 * percentage sent so far to the listener on the main thread. It posts onFinish once the whole file
 * is written, or posts onError and rethrows when reading or writing fails. The media type comes
 * from the file's extension, with application/octet-stream when the extension is unknown.
 */
package garvidor.companyapp.training.Component;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file as a request body that reports how much of it was sent. The callbacks run on the main
 * thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private final File mFile;
    private final UploadCallbacks mListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(mFile.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // Multiplying in long before the cast keeps large files from overflowing int:
                // 2,048 of 8,192 bytes gives 25. A length of 0 gives 100 instead of a division by
                // zero.
                final int percentage = fileLength == 0 ? 100 : (int) (100 * uploaded / fileLength);
                handler.post(() -> mListener.onProgressUpdate(percentage));
            }
        } catch (IOException e) {
            handler.post(mListener::onError);
            // Rethrown so OkHttp fails the call as well. onError is only posted, so it runs later
            // on the main thread.
            throw e;
        }
        handler.post(mListener::onFinish);
    }
}
