/*
 * Serves strings and plurals in the chosen language and exposes DeviceInfo's device details under
 * other method names. The constructor lets DeviceInfo set up first and then calls refresh to build
 * the localized Context. Every lookup uses that Context, so strings stay in the previous language
 * until refresh runs again.
 */
package store.panda.client.data.resources;

import android.content.Context;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.domain.interactor.LanguageManager;
import store.panda.client.presentation.util.LocalizedContextFactory;

/**
 * Strings and plurals in the language the user chose, plus the device details of DeviceInfo.
 * refresh() picks up a newly chosen language.
 */
public class ResourceManager extends DeviceInfo {

    private final Context context;
    private Context localizedContext;

    public ResourceManager(Context context) {
        super(context);
        this.context = context;
        // Must run before any lookup, or localizedContext is still null and getString throws.
        refresh();
    }

    public void refresh() {
        // Each call creates a new PreferencesHelper and LanguageManager, so the language saved at
        // that moment is read.
        localizedContext = new LocalizedContextFactory(context, new LanguageManager(new PreferencesHelper(context)))
                .createLocalizedContext();
    }

    /**
     * Overrides DeviceInfo's version so lookups use the localized Context instead of the one
     * passed in.
     */
    @Override
    public String getString(int stringRes) {
        return localizedContext.getString(stringRes);
    }

    public String getString(int stringRes, Object... formatArgs) {
        return localizedContext.getString(stringRes, formatArgs);
    }

    public String getQuantityString(int pluralRes, int quantity, Object... formatArgs) {
        return localizedContext.getResources().getQuantityString(pluralRes, quantity, formatArgs);
    }

    /**
     * Returns the same result as getQuantityString; the chosen language's plural rules decide
     * which form a quantity such as 1 or 5 gets.
     */
    public String getPluralString(int pluralRes, int quantity, Object... formatArgs) {
        return getQuantityString(pluralRes, quantity, formatArgs);
    }

    public String getTimeZone() {
        return getTimeZoneName();
    }

    public String getMemorySize() {
        return getAvailableInternalDisplaySize();
    }

    public long getFreeMemory() {
        return getAvailableInternalMegabytes();
    }

    public String getCarrierName() {
        return getNetworkOperatorName();
    }

    public String getNetworkClass() {
        return getNetworkType();
    }

    public String getDeviceId() {
        return getAndroidId();
    }

    /**
     * Returns the same Android id as getDeviceId.
     */
    public String getDeviceUuid() {
        return getAndroidId();
    }

    public String getWebimPushToken() {
        return getGcmToken();
    }

    public void clear() {
        clearCookies();
    }
}
