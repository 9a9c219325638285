/*
 * Reports launcher shortcut use to Android's ShortcutManager for three fixed shortcut ids, one
 * public method per id. The system service is fetched only on API 25 (N_MR1) and later, and older
 * devices hold null.
 */
package store.panda.client.domain.usecase;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

public class AppShortcutManager {

    private final ShortcutManager shortcutManager;

    public AppShortcutManager(Context context) {
        shortcutManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ?
                context.getSystemService(ShortcutManager.class) : null;
    }

    public void reportSearch() {
        reportShortcutUsed("sc_search");
    }

    public void reportFavourite() {
        reportShortcutUsed("sc_favourite");
    }

    public void reportCart() {
        reportShortcutUsed("sc_cart");
    }

    private void reportShortcutUsed(String shortcutId) {
        // This repeats the constructor's version check, so the field that is null on older devices
        // is never dereferenced and the report simply does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager.reportShortcutUsed(shortcutId);
        }
    }
}
