/*
 * Key-value persistence for session, profile and UI state on top of two SharedPreferences files.
 * Most keys live in the user file, which clearAll wipes. The new-feature version and the
 * app-update prompt data live in a second file that clearAll never touches. Lists are stored as
 * Gson JSON, other values as primitives or plain strings. Setters using commit write synchronously
 * on the calling thread; those using apply return at once and persist in the background.
 */
package store.panda.client.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import store.panda.client.domain.analytics.Analytics;
import store.panda.client.data.model.Country;
import store.panda.client.presentation.delegates.googlepay.WalletToken;

public class PreferenceStorage {

    /**
     * User-scoped file: everything here is lost on clearAll except the key endpoint.
     */
    private final SharedPreferences prefs;
    /**
     * File that clearAll does not clear; only the new-feature version and the app-update time and
     * version are stored here.
     */
    private final SharedPreferences userIndependentPrefs;
    private final Gson gson = new Gson();
    private static final String USER_PROFILE = "user_profile";
    private static final String EMAIL_REFUND_STATUS = "email_refund";
    private static final String TOKEN_KEY = "token";
    private static final String IS_AUTH = "is_authenticated";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String FIRST_PAYMENT = "first_payment";
    private static final String COUNTRIES = "countries";
    private static final String KEY_ENDPOINT = "key_endpoint";
    private static final String PUSH_TOKEN = "push_token_stored";
    private static final String SPLIT_NUMBER_KEY = "split_number";
    private static final String SPLIT_NUMBER_AUTO_UPDATE = "split_number_auto_update";
    private static final String FIRST_ORDER_DIALOG_SHOWN_KEY = "first_order_dialog_shown";
    private static final String AUTH_PAYLOAD = "ap_token";
    private static final String AUTH_PAYLOAD_TIMESTAMP = "ap_timestamp";
    private static final String SOCIAL_GROUP = "social_group";
    private static final String SHARE_SOCIAL_GROUP = "share_social_group";
    private static final String KEY_NEW_FEATURE_VERSION = "new_feature_version";
    private static final String KEY_LOCAL_UNREAD_COUNTERS_TIMESTAMP = "key_local_unread_timestamp";

    private static final String KEY_PROTECTION_FULL_SHOWN = "protection_full_shown";
    private static final String KEY_PROTECTION_PREVIEW_SHOWN = "protection_preview_shown";

    private static final String CART_TOTALS = "cart_totals";

    private static final String USER_COUNTERS = "user_counters";

    private static final String KEY_APP_UPDATE_LAST_SHOWN_TIME = "key_app_update_last_shown_time";
    private static final String KEY_APP_UPDATE_LAST_SHOWN_VERSION = "key_app_update_last_shown_version";
    private static final String IS_CHANGE_REVIEW_INFO_CLOSED = "is change review info closed";
    private static final String REVIEW_IN_MAIN_LAST_SHOWN_TIME = "review_in_main_last_shown";

    public PreferenceStorage(Context context) {
        prefs = context.getSharedPreferences("jin_pref_file", Context.MODE_PRIVATE);
        userIndependentPrefs = context.getSharedPreferences("jin_pref_user_independent_file", Context.MODE_PRIVATE);
    }

    public void clearAll() {
        // store Key endpoint !!!
        String tempKeyEndpoint = getKeyEndpoint();
        // The endpoint is read before the clear and written back after it, so it is the only
        // user-file key to survive. If it was never set, writing null back removes the key,
        // leaving it unset.
        prefs.edit().clear().commit();
        setKeyEndpoint(tempKeyEndpoint);
    }

    public boolean hasToken() {
        // True only when a non-null token is stored; it does not look at the IS_AUTH flag.
        return prefs.getString(TOKEN_KEY, null) != null;
    }

    public String getToken() {
        return prefs.getString(TOKEN_KEY, null);
    }

    public void setToken(String token) {
        // The token is passed to the analytics trackers as the user ID before it is saved,
        // including when it is null.
        Analytics.Trackers.setUserId(token);
        prefs.edit().putString(TOKEN_KEY, token).apply();
    }

    public void setUserProfile(String userProfile) {
        // The profile is written with commit, so it is on disk before the method returns;
        // clearUserProfile removes only this key.
        prefs.edit().putString(USER_PROFILE, userProfile).commit();
    }

    public String getUserProfile() {
        return prefs.getString(USER_PROFILE, null);
    }

    public void clearUserProfile() {
        prefs.edit().remove(USER_PROFILE).commit();
    }

    public String getEmailRefund() {
        return prefs.getString(EMAIL_REFUND_STATUS, null);
    }

    public void setEmailRefund(String emailRefundStatus) {
        prefs.edit().putString(EMAIL_REFUND_STATUS, emailRefundStatus).apply();
    }

    public boolean isAuthenticated() {
        return prefs.getBoolean(IS_AUTH, false);
    }

    public void setAuthenticated(boolean isAuthenticated) {
        prefs.edit().putBoolean(IS_AUTH, isAuthenticated).apply();
    }

    public long getFirstLaunch() {
        // 0 means never recorded, for both first launch and first payment.
        return prefs.getLong(FIRST_LAUNCH, 0);
    }

    public long getFirstPayment() {
        return prefs.getLong(FIRST_PAYMENT, 0L);
    }

    public void setFirstLaunch(long date) {
        prefs.edit().putLong(FIRST_LAUNCH, date).apply();
    }

    public void setFirstPayment(long date) {
        prefs.edit().putLong(FIRST_PAYMENT, date).apply();
    }

    public void setCountries(List<Country> countries) {
        // A null or empty list is ignored, so the previously stored countries stay in place; this
        // method cannot clear them.
        if (countries != null && !countries.isEmpty()) {
            String json = gson.toJson(countries);
            prefs.edit().putString(COUNTRIES, json).commit();
        }
    }

    public List<Country> getCountries() {
        String json = prefs.getString(COUNTRIES, null);
        // A missing or empty string yields an immutable empty list rather than null.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic List<Country> type at runtime, so
            // Gson builds Country objects instead of generic maps.
            java.lang.reflect.Type type = new TypeToken<List<Country>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return Collections.emptyList();
    }

    public String getKeyEndpoint() {
        return prefs.getString(KEY_ENDPOINT, null);
    }

    public void setKeyEndpoint(String keyEndpoint) {
        prefs.edit().putString(KEY_ENDPOINT, keyEndpoint).commit();
    }

    public void setPushToken(String pushToken) {
        prefs.edit().putString(PUSH_TOKEN, pushToken).apply();
    }

    public String getPushToken() {
        return prefs.getString(PUSH_TOKEN, null);
    }

    public void setSplitNumber(long number) {
        prefs.edit().putLong(SPLIT_NUMBER_KEY, number).commit();
    }

    public void setSplitNumberAutoUpdate(boolean autoUpdate) {
        prefs.edit().putBoolean(SPLIT_NUMBER_AUTO_UPDATE, autoUpdate).apply();
    }

    public boolean isSplitNumberAutoUpdate() {
        // Defaults to true, so auto-update stays on until it is explicitly turned off.
        return prefs.getBoolean(SPLIT_NUMBER_AUTO_UPDATE, true);
    }

    public long getSplitNumber() {
        return prefs.getLong(SPLIT_NUMBER_KEY, 0);
    }

    public void setFirstOrderDialogShown(boolean isShown) {
        prefs.edit().putBoolean(FIRST_ORDER_DIALOG_SHOWN_KEY, isShown).apply();
    }

    public boolean isFirstOrderDialogShown() {
        return prefs.getBoolean(FIRST_ORDER_DIALOG_SHOWN_KEY, false);
    }

    public void setAuthPayload(WalletToken walletToken) {
        // The token text and token ID are stored under two keys in one commit, so they are written
        // together; walletToken must be non-null.
        prefs.edit().putString(AUTH_PAYLOAD, walletToken.getToken())
                .putLong(AUTH_PAYLOAD_TIMESTAMP, walletToken.getTokenId())
                .commit();
    }

    public WalletToken getAuthPayload() {
        // When nothing is stored, the ID reads as 0 and the token as null, but a WalletToken
        // object is still returned, never null.
        final long tokenId = prefs.getLong(AUTH_PAYLOAD_TIMESTAMP, 0);
        final String token = prefs.getString(AUTH_PAYLOAD, null);
        return new WalletToken(new WalletToken(tokenId), token);
    }

    public void clearAuthPayload() {
        prefs.edit().remove(AUTH_PAYLOAD).remove(AUTH_PAYLOAD_TIMESTAMP).commit();
    }

    public String getSocialGroup() {
        return prefs.getString(SOCIAL_GROUP, null);
    }

    public void setSocialGroup(String group) {
        prefs.edit().putString(SOCIAL_GROUP, group).apply();
    }

    public String getShareSocialGroup() {
        return prefs.getString(SHARE_SOCIAL_GROUP, null);
    }

    public void setShareSocialGroup(String group) {
        prefs.edit().putString(SHARE_SOCIAL_GROUP, group).apply();
    }

    public String getNewFeatureVersion() {
        // Read from the user-independent file, so the default "1.0" applies only when app data is
        // empty, not after clearAll.
        return userIndependentPrefs.getString(KEY_NEW_FEATURE_VERSION, "1.0");
    }

    public void setNewFeatureVersion(String version) {
        userIndependentPrefs.edit().putString(KEY_NEW_FEATURE_VERSION, version).apply();
    }

    public void setLocalUnreadTimestamp(long timestamp) {
        prefs.edit().putLong(KEY_LOCAL_UNREAD_COUNTERS_TIMESTAMP, timestamp).apply();
    }

    public long getLocalUnreadTimestamp() {
        // -1 means no timestamp has been stored since the last clearAll.
        return prefs.getLong(KEY_LOCAL_UNREAD_COUNTERS_TIMESTAMP, -1);
    }

    public boolean isProtectionFullShown() {
        return prefs.getBoolean(KEY_PROTECTION_FULL_SHOWN, false);
    }

    public boolean isProtectionPreviewShown() {
        return prefs.getBoolean(KEY_PROTECTION_PREVIEW_SHOWN, false);
    }

    /**
     * Both protection flags can only be set to true here; within this class, clearAll is the only
     * way to reset them.
     */
    public void setProtectionFullShown() {
        prefs.edit().putBoolean(KEY_PROTECTION_FULL_SHOWN, true).apply();
    }

    public void setProtectionPreviewShown() {
        prefs.edit().putBoolean(KEY_PROTECTION_PREVIEW_SHOWN, true).apply();
    }

    public void setCartTotals(String cartTotalsString) {
        // Cart totals and user counters are stored as the given strings, with no parsing here.
        prefs.edit().putString(CART_TOTALS, cartTotalsString).apply();
    }

    public String getCartTotals() {
        return prefs.getString(CART_TOTALS, null);
    }

    /**
     * Uses apply, so the removal may reach disk after the method returns.
     */
    public void clearCartTotals() {
        prefs.edit().remove(CART_TOTALS).apply();
    }

    public String getUserCounters() {
        return prefs.getString(USER_COUNTERS, null);
    }

    public void setUserCounters(String userCountersString) {
        prefs.edit().putString(USER_COUNTERS, userCountersString).apply();
    }

    public long getAppUpdateLastShownTime() {
        return userIndependentPrefs.getLong(KEY_APP_UPDATE_LAST_SHOWN_TIME, 0);
    }

    public int getAppUpdateLastShownVersion() {
        // -1 means no update prompt has been recorded yet.
        return userIndependentPrefs.getInt(KEY_APP_UPDATE_LAST_SHOWN_VERSION, -1);
    }

    public void setAppUpdateLastShown(long time, int version) {
        // Time and version are written in one synchronous commit so the pair stays consistent.
        userIndependentPrefs.edit()
                .putLong(KEY_APP_UPDATE_LAST_SHOWN_TIME, time)
                .putInt(KEY_APP_UPDATE_LAST_SHOWN_VERSION, version)
                .commit();
    }

    /**
     * Returns a boxed Boolean that is never null, because getBoolean falls back to false.
     */
    public Boolean getChangeReviewInfoClosed() {
        return prefs.getBoolean(IS_CHANGE_REVIEW_INFO_CLOSED, false);
    }

    public void setChangeReviewInfoClosed() {
        prefs.edit().putBoolean(IS_CHANGE_REVIEW_INFO_CLOSED, true)
                .apply();
    }

    public long getReviewInMainLastShown() {
        return prefs.getLong(REVIEW_IN_MAIN_LAST_SHOWN_TIME, 0L);
    }

    public void setReviewInMainLastShown(long timeMillis) {
        prefs.edit()
               .putLong(REVIEW_IN_MAIN_LAST_SHOWN_TIME, timeMillis)
               .apply();
    }
}
