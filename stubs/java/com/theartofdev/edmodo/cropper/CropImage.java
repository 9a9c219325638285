// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served by any
// registry). There is no crop screen here: start() hands the activity the picked image back uncropped as
// the crop result (request code 203), which getActivityResult() reads.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    private static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI)) : null;
    }

    public static final class ActivityBuilder {
        private final Uri uri;

        ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        /**
         * Each option setter here ignores its argument and returns the builder unchanged, while in
         * Android-Image-Cropper these set the options of the crop screen.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setScaleType(CropImageView.ScaleType scaleType) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonIcon(int drawableResource) {
            return this;
        }

        public void start(Activity activity) {
            final Intent result = new Intent().putExtra(EXTRA_RESULT_URI, uri);
            PendingIntent pending = activity.createPendingResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, result, PendingIntent.FLAG_ONE_SHOT);
            try {
                if (pending != null) {
                    pending.send(activity, Activity.RESULT_OK, result);
                } else {
                    // the host hands out no result sender (Robolectric): the result comes on the main thread
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            onResult.invoke(activity, CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, result);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            } catch (PendingIntent.CanceledException ignored) {
                // the activity is gone: nobody waits for the result
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Holds only the image URI, whereas the library's result also carries the original URI, crop
     * rectangle, rotation and any error.
     */
    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
