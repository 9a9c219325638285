/*
 * Copies content behind a Uri into a new temp file with a random name, and also empties a fixed
 * pictures folder on external storage. For copying, copyUriToTempFile opens the stream, creates
 * the file, and hands both to copyStream, which writes the bytes and closes the streams.
 */
package store.panda.client.presentation.util;

import timber.log.Timber;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TempFileUtils {

    /**
     * Returns null when the resolver gives no stream or any IOException occurs; on success returns
     * the fully written file.
     */
    public static File copyUriToTempFile(Uri sourceUri, String extension, ContentResolver contentResolver, File outputDir) {
        File result = null;
        File photoFile = null;
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(sourceUri);
            if (inputStream != null) {
                // A random UUID prefix avoids name clashes; File.createTempFile uses ".tmp" when
                // the extension is null.
                photoFile = File.createTempFile(
                        UUID.randomUUID().toString(),  /* prefix */
                        extension,         /* suffix */
                        outputDir      /* directory */
                );
                copyStream(photoFile, inputStream);
                result = photoFile;
            }
        } catch (IOException e) {
            // A created file may be partly written, so it is deleted; its stream was already
            // closed by copyStream. Only a stream that failed before file creation is closed here.
            if (photoFile != null) {
                photoFile.delete();
            } else if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return result;
    }

    private static void copyStream(File photoFile, InputStream inputStream) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            byte[] buf = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1.
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed even when the copy throws, input first.
            inputStream.close();
            if (out != null) {
                out.close();
            }
        }
    }

    public static void clearPictures() {
        try {
            String extDir = Environment.getExternalStorageDirectory() + "/" + "Jin/Jin Pictures";
            File myDir = new File(extDir);
            // Deletes only entries directly in the folder; a missing folder makes listFiles return
            // null, and the resulting exception is logged like any other.
            for (File f : myDir.listFiles()) {
                f.delete();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

}
