// Stand-in for MultiPicker (com.kbeanie:multipicker, not served by any registry): takes a photo with the
// device's camera app into a file of the app's own and reports that file.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.Collections;

public class CameraImagePicker {

    public static final int PICK_IMAGE_CAMERA = 4222;

    private final Activity activity;
    private ImagePickerCallback callback;
    private String path;

    public CameraImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Sets the output path again after the activity was recreated. */
    public void reinitialize(String path) {
        this.path = path;
    }

    /** Starts the camera app and returns the path the photo will be written to. */
    public String pickImage() {
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        path = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        try {
            activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(e.getMessage() != null ? e.getMessage() : "No camera app");
            }
        }
        return path;
    }

    public void submit(Intent data) {
        if (callback == null) {
            return;
        }
        final File file = path != null ? new File(path) : null;
        if (file != null && file.length() > 0) {
            callback.onImagesChosen(Collections.singletonList(new ChosenImage(path)));
        } else {
            callback.onError("No photo was taken");
        }
    }
}
