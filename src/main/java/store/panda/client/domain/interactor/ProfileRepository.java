/*
 * Keeps the signed-in user as JSON in PreferencesHelper and refreshes it from the server. Each
 * remote method unwraps a UserToken from the ApiResponse and passes its user to saveUser. saveUser
 * records the id with CrashReporter, writes the JSON and stores the user's counters. Reads go
 * through readCachedUserOrThrow, either directly, with failures turned into null, or wrapped in an
 * Observable. loadUserWithLocale also pushes the client's language to the server when the two
 * differ, and AuthRepository reuses buildAvatarPart for its own multipart request.
 */
package store.panda.client.domain.interactor;

import timber.log.Timber;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import store.panda.client.data.model.Counters;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.cart.UserSettings;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.ApiService;
import store.panda.client.data.remote.params.SettingsPostParams;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.presentation.util.ImageUrlUtils;
import store.panda.client.presentation.util.UserNotReadyException;

public class ProfileRepository {

    private final ApiService remoteApi;
    private final PreferencesHelper storage;
    /**
     * Receives the user id on every saveUser call.
     */
    private final CrashReporter cache;

    /**
     * Holds the counters copied from each saved user. decrementPersonalPoints edits them locally.
     */
    private final CountersRepository counters;
    /**
     * One Gson instance both writes and parses the stored user JSON, so both directions use the
     * same field mapping.
     */
    private final Gson gson;
    /**
     * Supplies the client language code that checkLocale compares with the server's.
     */
    private final LanguageManager localeProvider;

    public ProfileRepository(ApiService remoteApi, PreferencesHelper storage, CrashReporter cache, CountersRepository counters,
                             LanguageManager localeProvider) {
        this.remoteApi = remoteApi;
        this.storage = storage;
        this.cache = cache;
        this.counters = counters;
        this.localeProvider = localeProvider;
        gson = new Gson();
    }

    /**
     * This is the same lookup as getCachedUser, but the UserNotReadyException is handed to the Observable
     * rather than caught here.
     */
    public Observable<UserProfile> loadCachedUser() {
        return Observable.fromCallable(this::readCachedUserOrThrow);
    }

    /**
     * Any failure, including an empty store or unparsable JSON, is logged and becomes null, so
     * callers must check for null.
     */
    public UserProfile getCachedUser() {
        try {
            return readCachedUserOrThrow();
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * The user must be non-null, since getId() is called on it first. Its counters are handed to
     * CountersRepository as well as being written in the JSON.
     */
    public void saveUser(UserProfile user, ChatProvider provider) {
        cache.setUserIdentifier(user.getId());

        storage.setUserJson(gson.toJson(user));
        counters.saveCounters(user.getCounters());

        if (provider != null) {
            provider.onSuccess(user);
        }
    }

    /**
     * AuthRepository.logout calls this right after storage.clearSession().
     */
    public void clearUser() {
        storage.clear();
    }

    public void saveToken(String token) {
        storage.storeToken(token);
    }

    /**
     * Response data is cast to UserToken, so a payload of another type fails with
     * ClassCastException. The same cast is used in every extract method below.
     */
    public Observable<UserProfile> refreshUser() {
        return remoteApi.requestPersonalData()
                .map(ProfileRepository::extractUser)
                .doOnNext(this::persistUser);
    }

    private static UserProfile extractUser(ApiResponse response) {
        UserToken profile = (UserToken) response.getData();
        return profile.getUser();
    }

    private void persistUser(UserProfile user) {
        saveUser(user, null);
    }

    /**
     * doOnSubscribe lowers the local counter as soon as the request is subscribed, before any
     * response arrives. The decrement stays even if the call fails, and each further subscription
     * lowers it again.
     */
    public Observable<UserProfile> refreshUserAndDecrement() {
        return remoteApi.markPersonalDataViewed(true)
                .doOnSubscribe(this::decrementPersonalPoints)
                .map(ProfileRepository::extractUserAfterRefresh)
                .doOnNext(this::persistUserAfterRefresh);
    }

    // Lowers the personal data counter by one, never below zero.
    private void decrementPersonalPoints() {
        Counters counters = this.counters.getCounters();
        // For example, 3 becomes 2, while 0 stays 0 instead of going to -1.
        counters.setPersonalData(Math.max(counters.getPersonalData() - 1, 0));
        this.counters.saveCounters(counters);
    }

    private static UserProfile extractUserAfterRefresh(ApiResponse response) {
        UserToken details = (UserToken) response.getData();
        return details.getUser();
    }

    private void persistUserAfterRefresh(UserProfile user) {
        saveUser(user, null);
    }

    /**
     * Fetches the user, reconciles the locale, then saves whichever user checkLocale emits: the
     * server's updated user, or the fetched one if the update failed.
     */
    public Observable<UserProfile> loadUserWithLocale() {
        return remoteApi.getUser()
                .map(ProfileRepository::extractUserFromProfile)
                .flatMap(this::checkLocale)
                .doOnNext(this::persistUserAfterLocale);
    }

    private static UserProfile extractUserFromProfile(ApiResponse response) {
        UserToken payload = (UserToken) response.getData();
        return payload.getUser();
    }

    // Sends the client locale to the server when it differs; on failure the loaded user is kept.
    private Observable<UserProfile> checkLocale(UserProfile user) {
        // getCurrentLanguage() must give a non-null code, because equals is called on it. A null
        // server locale counts as a mismatch.
        String locale = localeProvider.getCurrentLanguage().getCode();
        if (!locale.equals(user.getLocale())) {
            Analytics.trackWithParams(Analytics.AnalyticsAction.LOCALE_MISMATCH,
                    new AnalyticsParameter("locale_client", locale),
                    new AnalyticsParameter("locale_server", user.getLocale())
            );
            // The builder sets only the locale. The emitted user is the one from the server's
            // response to updateUserRemote.
            return updateUserRemote(new SettingsPostParams.SettingsPostParamsBuilder().setLocale(locale).build())
                    .onErrorReturn(error -> keepUser(user, error));
        }
        return Observable.just(user);
    }

    private void persistUserAfterLocale(UserProfile user) {
        saveUser(user, null);
    }

    /**
     * The stored email is used when it is present. Only a null or empty value falls back to the
     * cached user's email.
     */
    public Observable<String> loadEmail() {
        return Observable.just(storage.getEmail())
                .flatMap(this::resolveEmail);
    }

    private Observable<String> resolveEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            return Observable.just(email);
        }
        // A missing or unreadable cached user becomes null and is filtered out, so the Observable
        // completes with no value instead of failing.
        return loadCachedUser()
                .onErrorReturn(ProfileRepository::emptyUser)
                .filter(ProfileRepository::isUserPresent)
                .map(UserProfile::getEmail);
    }

    private static Boolean isUserPresent(UserProfile user) {
        return user != null;
    }

    /**
     * Emits the cached user with the new phone after saving it. If no user is cached, the
     * Observable fails with UserNotReadyException.
     */
    public Observable<UserProfile> updatePhone(final String phone) {
        return loadCachedUser()
                .map(user -> setPhoneAndSave(phone, user));
    }

    /**
     * Unlike saveUser, only the JSON is rewritten here; CrashReporter and the counters are not
     * touched.
     */
    private UserProfile setPhoneAndSave(String phone, UserProfile user) {
        user.setPhone(phone);
        storage.setUserJson(gson.toJson(user));
        return user;
    }

    public Observable<UserProfile> updateProfile(String firstName,
                                          String lastName,
                                          String email,
                                          String password,
                                          String repeatedPassword,
                                          File file) {

        // Null name and email fields are left out of the form, and a null file gives a null avatar
        // part.
        return remoteApi.updateUserWithPhoto(buildAvatarPart(file), buildProfileParts(firstName, lastName, email, password, repeatedPassword))
                .map(ProfileRepository::extractUserFromUpdate)
                .doOnNext(this::persistUserAfterUpdate);
    }

    private static UserProfile extractUserFromUpdate(ApiResponse response) {
        UserToken profileData = (UserToken) response.getData();
        return profileData.getUser();
    }

    private void persistUserAfterUpdate(UserProfile user) {
        saveUser(user, null);
    }

    private Map<String, RequestBody> buildProfileParts(String firstName,
                                                       String lastName,
                                                       String email,
                                                       String password,
                                                       String repeatedPassword) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        if (firstName != null) bodyMap.put("firstName", ImageUrlUtils.createTextBody(firstName));
        if (lastName != null) bodyMap.put("lastName", ImageUrlUtils.createTextBody(lastName));
        if (email != null) bodyMap.put("email", ImageUrlUtils.createTextBody(email));
        // Both passwords must be non-null for either to be sent, and the second argument goes out
        // as newPassword. For example, password "a" with a null repeatedPassword sends neither
        // field.
        if (password != null && repeatedPassword != null) {
            bodyMap.put("currentPassword", ImageUrlUtils.createTextBody(password));
            bodyMap.put("newPassword", ImageUrlUtils.createTextBody(repeatedPassword));
        }
        return bodyMap;
    }

    public static MultipartBody.Part buildAvatarPart(File avatar) {
        MultipartBody.Part avatarPart = null;
        if (avatar != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), avatar);
            avatarPart = MultipartBody.Part.createFormData("avatar", avatar.getName(), requestFile);
        }
        return avatarPart;
    }

    /**
     * Posts the settings through createUser and saves the returned user. checkLocale calls this
     * with settings that hold only the locale.
     */
    public Observable<UserProfile> updateUserRemote(final SettingsPostParams params) {
        return remoteApi.createUser(params)
                .map(ProfileRepository::extractUserFromResponse)
                .doOnNext(this::persistUserFromRemote);
    }

    private static UserProfile extractUserFromResponse(ApiResponse response) {
        UserToken payload = (UserToken) response.getData();
        return payload.getUser();
    }

    private void persistUserFromRemote(UserProfile user) {
        saveUser(user, null);
    }

    /**
     * Unwraps the payload without saving anything locally.
     */
    public Observable<UserSettings> getSettings() {
        return remoteApi.getSettings()
                .map(ApiResponse::getData);
    }

    /**
     * Used with onErrorReturn in checkLocale: the error is dropped and the user fetched before the
     * update is emitted instead.
     */
    private static UserProfile keepUser(UserProfile user, Throwable throwable) {
        return user;
    }

    /**
     * Used with onErrorReturn in resolveEmail. The null it emits is then removed by isUserPresent.
     */
    private static UserProfile emptyUser(Throwable throwable) {
        return null;
    }

    /**
     * Empty or missing JSON and JSON that fails to parse both end in UserNotReadyException. In the
     * parse case the error is first logged and storage is cleared, so the bad JSON is not read
     * again.
     */
    private UserProfile readCachedUserOrThrow() throws UserNotReadyException {
        String cache = storage.getUserJson();
        if (!TextUtils.isEmpty(cache)) {
            try {
                return gson.fromJson(cache, UserProfile.class);
            } catch (Exception e) {
                Timber.e(e);
                storage.clear();
            }
        }
        throw new UserNotReadyException();
    }
}
