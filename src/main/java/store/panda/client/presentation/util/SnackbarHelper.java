package store.panda.client.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Snackbar and toolbar shortcuts for screens; the work is done by UiUtils.
 */
public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    /**
     * Back arrow; a click goes back in the toolbar's activity. Callers may set their own listener
     * afterwards.
     */
    public static void setupToolbar(Toolbar toolbar) {
        Activity activity = findActivity(toolbar.getContext());
        if (activity != null) {
            setupToolbar(activity, toolbar);
        } else {
            UiUtils.setBackIcon(toolbar);
        }
    }

    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        UiUtils.setBackIcon(toolbar);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    /** Only the back arrow: the caller handles the click. */
    public static void attachTo(Toolbar toolbar) {
        UiUtils.setBackIcon(toolbar);
    }

    public static void showSnackbar(View view, String message) {
        UiUtils.showSnackbar(view, message);
    }

    public static void showMessage(View view, String message) {
        UiUtils.showSnackbar(view, message);
    }

    public static void showError(View view, String error) {
        UiUtils.showSnackbar(view, error);
    }

    public static void show(View view, String message) {
        UiUtils.showSnackbar(view, message);
    }

    /** A denied permission: the snackbar offers the app's system settings. */
    public static void show(View view, Activity activity, int messageResId) {
        UiUtils.showSettingsSnackbar(view, activity, messageResId);
    }

    /** Returned unshown. */
    public static Snackbar make(View view, String message, int duration) {
        return UiUtils.makeSnackbar(view, message, duration);
    }

    public static int dpToPx(int dp) {
        return UiUtils.dpToPx(dp);
    }

    public static float pxToSp(float px) {
        return UiUtils.pxToSp(px);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
