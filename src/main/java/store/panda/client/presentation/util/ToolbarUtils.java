package store.panda.client.presentation.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Toolbar set-up shortcuts for screens; the work is done by UiUtils.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    public static int dpToPx(int dp) {
        return UiUtils.dpToPx(dp);
    }

    /** Back arrow that finishes the activity. */
    public static void initToolbar(Activity activity, Toolbar toolbar) {
        UiUtils.setupBackNavigation(activity, toolbar);
    }

    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        UiUtils.setupBackNavigation(activity, toolbar);
    }

    public static void setupToolbar(Toolbar toolbar) {
        SnackbarHelper.setupToolbar(toolbar);
    }

    /** Back arrow that pops the fragment back stack (see UiUtils.setupFragmentNavigation). */
    public static void setup(FragmentActivity activity, Toolbar toolbar) {
        UiUtils.setupFragmentNavigation(activity, toolbar);
    }

    public static void showSnackbar(View view, String message) {
        UiUtils.showSnackbar(view, message);
    }

    /** Glide options that round the image corners by radiusDp. */
    public static RequestOptions getImageOptions(int radiusDp) {
        return RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, UiUtils.dpToPx(radiusDp))));
    }
}
