/*
 * Small view helpers: an activity liveness check, text reading that tolerates null, and
 * dip-to-pixel conversion.
 */
package com.jalvibex.library.util.gui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** An activity that is neither finishing nor destroyed. */
    public static boolean canBeUsed(Activity activity) {
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }

    public static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? null : text.toString();
    }

    public static int dipsToPixels(Context context, int dips) {
        // The result is rounded to the nearest pixel: 16 dips at density 2.0 give 32, and at
        // density 1.5 give 24.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics()));
    }
}
