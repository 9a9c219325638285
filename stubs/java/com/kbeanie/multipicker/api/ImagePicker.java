// Stand-in for MultiPicker (com.kbeanie:multipicker, not served by any registry): picks an image from the
// device and reports it as a file (content is copied into the app's cache).
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class ImagePicker {

    public static final int PICK_IMAGE_DEVICE = 3111;

    private final Activity activity;
    private ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            activity.startActivityForResult(intent, PICK_IMAGE_DEVICE);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(e.getMessage() != null ? e.getMessage() : "No gallery app");
            }
        }
    }

    public void submit(Intent data) {
        if (callback == null) {
            return;
        }
        final Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            callback.onError("No image was picked");
            return;
        }
        if ("file".equals(uri.getScheme())) {
            callback.onImagesChosen(Collections.singletonList(new ChosenImage(uri.getPath())));
            return;
        }
        // The copy runs on the calling thread before the callback is answered, whereas MultiPicker
        // processes the picked file on a background thread and answers on the main thread.
        final File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(file.getAbsolutePath())));
    }
}
