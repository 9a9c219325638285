/*
 * Reads the display width in pixels once, at construction, and maps it to one of four image
 * widths.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenWidth {

    private final int screenWidth;

    public ScreenWidth(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        } else {
            screenWidth = 1440;
        }
    }

    /**
     * Up to 480 px gives 240, up to 800 gives 400, up to 1080 gives 540, and wider gives 583; for
     * example, 720 px gives 400, and a missing window manager counts as 1440, giving 583.
     */
    public int getImageWidth() {
        if (screenWidth <= 480) {
            return 240;
        } else if (screenWidth <= 800) {
            return 400;
        } else if (screenWidth <= 1080) {
            return 540;
        } else {
            return 583;
        }
    }

}
