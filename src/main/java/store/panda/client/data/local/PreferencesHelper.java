/*
 * Gives the rest of the app one place for stored flags, timestamps and cached JSON. Session,
 * profile, cache and update-prompt calls pass straight to the inherited PreferenceStorage methods
 * under the names callers use, and several of them are two names for one call. The remaining
 * values are read and written here, through two SharedPreferences files opened in the constructor.
 * Every key is read from the same file it is written to: first run, language, country and
 * legal-document flags use the user-independent file, while launch time, banners, review time and
 * category marker use the other.
 */
package store.panda.client.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences under the names the domain classes use. Built on PreferenceStorage and
 * its two files: session values live in the per-user file (wiped on logout), device choices such
 * as the language, the first run and the accepted documents live in the user-independent file.
 */
public class PreferencesHelper extends PreferenceStorage {

    /**
     * getSharedPreferences opens the same file for the same name, so renaming either constant
     * leaves stored values behind under the old name, and every read falls back to its default.
     */
    private static final String PREF_FILE = "jin_pref_file";
    private static final String USER_INDEPENDENT_PREF_FILE = "jin_pref_user_independent_file";

    /**
     * Each key here is read from the same file it is written to; moving only one of the two calls
     * to the other file would make reads return the default.
     */
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_LAST_LAUNCH = "last_launch";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY_CHOSEN = "country_chosen";
    private static final String KEY_LEGAL_DOCS_ACCEPTED = "legal_docs_accepted";
    private static final String KEY_PROTECTION_BANNER_HIDDEN = "protection_banner_hidden";
    private static final String KEY_STATUS_BANNER_HIDDEN = "status_banner_hidden";
    private static final String KEY_LAST_REVIEW_TIME = "last_review_time";
    private static final String KEY_CATEGORY_MARKER_SHOW_COUNT = "category_marker_show_count";
    private static final String KEY_CATEGORY_MARKER_SHOWN_TIME = "category_marker_shown_time";

    /**
     * prefs holds launch time, banner flags, review time and category marker; userIndependentPrefs
     * holds first run, language, country and legal-document flags.
     */
    private final SharedPreferences prefs;
    private final SharedPreferences userIndependentPrefs;

    public PreferencesHelper(Context context) {
        super(context);
        // MODE_PRIVATE keeps both files readable and writable by this app's own user id alone.
        prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        userIndependentPrefs = context.getSharedPreferences(USER_INDEPENDENT_PREF_FILE, Context.MODE_PRIVATE);
    }

    // Session

    public void setAccessToken(String token) {
        // Does the same as storeToken: both hand the token to the inherited setToken.
        setToken(token);
    }

    public void storeToken(String token) {
        setToken(token);
    }

    public boolean isLoggedIn() {
        // Logged in means only that a token is stored; phone verification is a separate flag that
        // isPhoneVerified reads through isAuthenticated.
        return hasToken();
    }

    public boolean isPhoneVerified() {
        return isAuthenticated();
    }

    public void setPhoneVerified(boolean verified) {
        setAuthenticated(verified);
    }

    public String getUserJson() {
        return getUserProfile();
    }

    public void setUserJson(String userJson) {
        setUserProfile(userJson);
    }

    public String getEmail() {
        return getEmailRefund();
    }

    public void clear() {
        // clear and clearSession do the same thing: both run the inherited clearAll.
        clearAll();
    }

    public void clearSession() {
        clearAll();
    }

    public void onUserProfileUpdated() {
        // Totals are cached in the old country's currency.
        clearCartTotals();
    }

    public String getApiVersion() {
        return getKeyEndpoint();
    }

    // Caches

    public void putCartTotals(String cartTotalsJson) {
        setCartTotals(cartTotalsJson);
    }

    public String loadCountersJson() {
        return getUserCounters();
    }

    public void saveCountersJson(String countersJson) {
        setUserCounters(countersJson);
    }

    // Launches and device choices

    public boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) has
        // been stored.
        return userIndependentPrefs.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        userIndependentPrefs.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply();
    }

    public long getLastLaunch() {
        // 0 means no launch has been stored yet; the review time and category marker time below
        // use the same 0 default.
        return prefs.getLong(KEY_LAST_LAUNCH, 0);
    }

    public void setLastLaunch(long time) {
        prefs.edit().putLong(KEY_LAST_LAUNCH, time).apply();
    }

    public String getLanguage() {
        return userIndependentPrefs.getString(KEY_LANGUAGE, null);
    }

    public void setLanguage(String language) {
        // commit writes to disk before returning, unlike the apply used by the other setters here,
        // so the new language is stored by the time the caller continues.
        userIndependentPrefs.edit().putString(KEY_LANGUAGE, language).commit();
    }

    public boolean isCountryChosen() {
        return userIndependentPrefs.getBoolean(KEY_COUNTRY_CHOSEN, false);
    }

    public boolean isLegalDocsAccepted() {
        return userIndependentPrefs.getBoolean(KEY_LEGAL_DOCS_ACCEPTED, false);
    }

    public void markCountryChosen() {
        // These mark methods, like the banner setters below, only ever store true; nothing in this
        // class sets these flags back to false.
        userIndependentPrefs.edit().putBoolean(KEY_COUNTRY_CHOSEN, true).apply();
    }

    public void markLegalDocsAccepted() {
        userIndependentPrefs.edit().putBoolean(KEY_LEGAL_DOCS_ACCEPTED, true).apply();
    }

    public long getLastUpdatePromptTime() {
        return getAppUpdateLastShownTime();
    }

    public int getLastPromptedVersionCode() {
        return getAppUpdateLastShownVersion();
    }

    public void saveUpdatePrompt(long time, int versionCode) {
        setAppUpdateLastShown(time, versionCode);
    }

    // Banners, reviews and markers

    public boolean isProtectionBannerHidden() {
        return prefs.getBoolean(KEY_PROTECTION_BANNER_HIDDEN, false);
    }

    public void setProtectionBannerHidden() {
        prefs.edit().putBoolean(KEY_PROTECTION_BANNER_HIDDEN, true).apply();
    }

    public boolean isStatusBannerHidden() {
        return prefs.getBoolean(KEY_STATUS_BANNER_HIDDEN, false);
    }

    public void setStatusBannerHidden() {
        prefs.edit().putBoolean(KEY_STATUS_BANNER_HIDDEN, true).apply();
    }

    public long getLastReviewTime() {
        return prefs.getLong(KEY_LAST_REVIEW_TIME, 0);
    }

    public void setLastReviewTime(long time) {
        prefs.edit().putLong(KEY_LAST_REVIEW_TIME, time).apply();
    }

    public int getCategoryMarkerShowCount() {
        return prefs.getInt(KEY_CATEGORY_MARKER_SHOW_COUNT, 0);
    }

    public void incrementCategoryMarkerShowCount() {
        // Reads the current count and writes it back plus one: a stored 2 becomes 3, and with
        // nothing stored the default 0 gives 1.
        prefs.edit().putInt(KEY_CATEGORY_MARKER_SHOW_COUNT, getCategoryMarkerShowCount() + 1).apply();
    }

    public long getCategoryMarkerShownTime() {
        return prefs.getLong(KEY_CATEGORY_MARKER_SHOWN_TIME, 0);
    }

    public void setCategoryMarkerShownTime(long time) {
        prefs.edit().putLong(KEY_CATEGORY_MARKER_SHOWN_TIME, time).apply();
    }
}
