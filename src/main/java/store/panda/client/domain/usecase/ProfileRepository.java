/*
 * Keeps the current user profile as Gson JSON in PreferenceStorage and syncs it with PandaApi.
 * Full user writes go through saveUser, which passes the id to the CrashlyticsTracker, stores the
 * JSON and the user's counters, then notifies an optional callback. Reads go through
 * loadCachedUserOrThrow, which throws NotAuthorizedException when nothing usable is stored; a
 * profile that fails to parse is logged and deleted. Network fetches cache their result through
 * saveUser inside doOnNext, while updatePhone rewrites only the stored JSON.
 */
package store.panda.client.domain.usecase;

import timber.log.Timber;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.model.ItemCount;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.presentation.util.ImageUrlUtils;
import store.panda.client.presentation.util.NotAuthorizedException;

public class ProfileRepository {
    private final PandaApi remote;
    /**
     * One Gson instance serialises and parses UserProfile for every preference read and write in
     * this class.
     */
    private final Gson gson;
    private final PreferenceStorage preferences;
    /**
     * Receives the user id each time saveUser runs.
     */
    private final CrashlyticsTracker currentUserStore;
    private final CountersManager counters;

    public ProfileRepository(final PandaApi remote,
                             final PreferenceStorage preferences,
                             final CrashlyticsTracker userResultMapper,
                             final CountersManager countersManager) {
        this.remote = remote;
        this.preferences = preferences;
        this.currentUserStore = userResultMapper;
        this.counters = countersManager;
        gson = new Gson();
    }

    public Observable<UserProfile> observeCachedUser() {
        // Deferred, so the preference is read on subscription rather than on this call. A missing
        // or unparsable profile reaches the subscriber as onError with NotAuthorizedException.
        return Observable.fromCallable((Callable<UserProfile>) this::loadCachedUserOrThrow);
    }

    /**
     * Returns null when no profile is stored or it cannot be parsed. The error goes to Timber.e
     * instead of being thrown.
     */
    public UserProfile getCachedUser() {
        try {
            return loadCachedUserOrThrow();
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * user must not be null, since getId and getCounters are called on it; callback may be null.
     * The callback runs last, so it sees the profile and counters already stored.
     */
    public void saveUser(UserProfile user, UserCallback callback) {
        currentUserStore.setUserId(user.getId());
        preferences.setUserProfile(gson.toJson(user));
        counters.saveCounters(user.getCounters());
        if (callback != null) {
            callback.onUserSaved(user);
        }
    }

    public void clearUser() {
        preferences.clearUserProfile();
    }

    public void saveToken(String token) {
        // Writes the refund-email preference, which observeEmail reads before falling back to the
        // cached profile.
        preferences.setEmailRefund(token);
    }

    public Observable<UserProfile> fetchUser() {
        // Replaces the cached profile with the server's user and notifies no callback.
        return remote.getUser()
                .map(ProfileRepository::extractUser)
                .doOnNext(this::cacheUser);
    }

    private static UserProfile extractUser(ApiResponse<UserToken> response) {
        return response.getData().getUser();
    }

    private void cacheUser(UserProfile user) {
        saveUser(user, null);
    }

    public Observable<String> observeEmail() {
        // Observable.just reads the preference when this method is called, not on subscription;
        // only the fallback to the cached profile is deferred.
        return Observable.just(preferences.getEmailRefund())
                .flatMap(this::resolveEmail);
    }

    // Falls back to the cached user's e-mail when none is stored.
    private Observable<String> resolveEmail(String userEmail) {
        if (!TextUtils.isEmpty(userEmail)) {
            return Observable.just(userEmail);
        }
        // A missing profile becomes null through nullOnError and is then filtered out. For
        // example, with an empty stored email and no profile, the stream completes with no item
        // instead of failing.
        return observeCachedUser()
                .onErrorReturn(ProfileRepository::nullOnError)
                .filter(ProfileRepository::isUserPresent)
                .map(UserProfile::getEmail);
    }

    private static Boolean isUserPresent(UserProfile user) {
        return user != null;
    }

    public Observable<UserProfile> updatePhone(final String phone) {
        // Local only: the new phone is written into the cached JSON and nothing is sent to the
        // server. With no cached profile the stream errors with NotAuthorizedException.
        return observeCachedUser().map(profile -> applyPhone(phone, profile));
    }

    private UserProfile applyPhone(final String phone, UserProfile profile) {
        // Changes the freshly parsed copy and serialises it again; unlike saveUser, it leaves the
        // tracker and the counters untouched.
        profile.setPhone(phone);
        preferences.setUserProfile(gson.toJson(profile));
        return profile;
    }

    public Observable<UserProfile> updateProfile(final String firstName, final String lastName, final String email, final String password, final String newPassword, final File image) {
        // Only non-null text fields are sent, and the avatar part is null when there is no image;
        // the returned user replaces the cache.
        return remote.updateUserWithPhoto(createAvatarPart(image), buildProfileParts(firstName, lastName, email, password, newPassword))
                .map(ProfileRepository::unwrapUser)
                .doOnNext(this::cacheUserSilently);
    }

    private static UserProfile unwrapUser(ApiResponse<UserToken> response) {
        return response.getData().getUser();
    }

    private void cacheUserSilently(UserProfile user) {
        saveUser(user, null);
    }

    private Map<String, RequestBody> buildProfileParts(String firstName, String lastName, String email, String password, String newPassword) {
        Map<String, RequestBody> body = new HashMap<>();
        if (firstName != null) {
            body.put("firstName", ImageUrlUtils.createTextBody(firstName));
        }
        if (lastName != null) {
            body.put("lastName", ImageUrlUtils.createTextBody(lastName));
        }
        if (email != null) {
            body.put("email", ImageUrlUtils.createTextBody(email));
        }
        // A password change needs both values; for example, a password with a null newPassword
        // adds neither password key.
        if (password != null && newPassword != null) {
            body.put("currentPassword", ImageUrlUtils.createTextBody(password));
            body.put("newPassword", ImageUrlUtils.createTextBody(newPassword));
        }
        return body;
    }

    public static MultipartBody.Part createAvatarPart(File image) {
        if (image != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), image);
            return MultipartBody.Part.createFormData("avatar", image.getName(), fileBody);
        }
        return null;
    }

    public Observable<ItemCount> fetchSettings() {
        // Unwraps the reply as an ItemCount and caches nothing.
        return remote.getOrdersWithProtectionProlongation()
                .map(ApiResponse::getData);
    }

    private UserProfile loadCachedUserOrThrow() throws NotAuthorizedException {
        final String json = preferences.getUserProfile();
        // A null or empty value skips parsing and falls through to the exception.
        if (!TextUtils.isEmpty(json)) {
            try {
                return gson.fromJson(json, UserProfile.class);
            } catch (Exception e) {
                Timber.e(e);
                // Removing the unparsable value means the next read throws NotAuthorizedException
                // without logging the parse error again.
                preferences.clearUserProfile();
            }
        }
        // Reached both when nothing is stored and after a parse failure, so callers handle a
        // single exception type for both cases.
        throw new NotAuthorizedException();
    }

    /**
     * Lets resolveEmail absorb any error, not only NotAuthorizedException.
     */
    private static UserProfile nullOnError(Throwable e) {
        return null;
    }
}
