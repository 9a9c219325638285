/*
 * Manages the signed-in session. Each login, sign-up or device-token flow calls a PandaApi
 * endpoint, unwraps the ApiResponse data, and in a doOnNext side effect stores the returned token
 * in PreferenceStorage and the user through ProfileRepository. These side effects run only when
 * the returned Observable is subscribed and emits, so a caller that never subscribes never saves a
 * session. When a token is already held, the storing step first calls logout, which clears cart
 * totals, preferences, the cached profile and cookies before the new token is written. The read
 * methods answer from PreferenceStorage alone, with no network call.
 */
package store.panda.client.domain.usecase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.DeviceIds;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.request.AddressVerifyRequest;
import store.panda.client.data.remote.request.EmailRequest;
import store.panda.client.data.remote.request.PhoneRequest;
import store.panda.client.data.remote.request.RegistrationRequest;
import store.panda.client.data.remote.request.SocialAuthParams;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.presentation.util.ImageUrlUtils;
import store.panda.client.presentation.util.PhoneUtils;

public class AccountService {

    private final PandaApi remote;
    private final PreferenceStorage preferences;
    private final DeviceInfo deviceInfo;
    /**
     * Its getSplitName stream supplies the value that refreshSession sends as the advertising id.
     */
    private final SplitInteractor tokenService;
    private final ProfileRepository profileRepository;
    /**
     * Cleared in logout, so cart totals from the previous account are dropped when the session
     * changes.
     */
    private final CartTotalsCache cartManager;

    public AccountService(final PandaApi remote,
                          final PreferenceStorage preferences,
                          final DeviceInfo deviceInfo,
                          final SplitInteractor tokenService,
                          final ProfileRepository profileRepository,
                          final CartTotalsCache cartManager) {
        this.remote = remote;
        this.preferences = preferences;
        this.deviceInfo = deviceInfo;
        this.tokenService = tokenService;
        this.profileRepository = profileRepository;
        this.cartManager = cartManager;
    }

    public String getAccessToken() {
        return preferences.getToken();
    }

    /**
     * True whenever any token is stored, including the temporary-user token that refreshSession
     * saves.
     */
    public boolean isLoggedIn() {
        return preferences.hasToken();
    }

    /**
     * Reads the authenticated flag, which in this class only saveSession sets to true.
     */
    public boolean isProfileComplete() {
        return preferences.isAuthenticated();
    }

    /**
     * The value from getSplitName becomes the advertising id, and the server answers with a
     * UserToken for a temporary user. replaceSession then stores it without setting the
     * authenticated flag, so isLoggedIn turns true but saveSession's flag is not set. Because of
     * flatMap, each value emitted by getSplitName triggers its own request.
     */
    public Observable<UserToken> refreshSession(UserCallback callback) {
        return tokenService.getSplitName()
                .flatMap(this::requestDeviceToken)
                .map(ApiResponse::getData)
                .doOnNext(userToken -> replaceSession(callback, userToken));
    }

    /**
     * Pairs the device's Android id with the given advertising id for the temporary-user request.
     */
    private Observable<ApiResponse<UserToken>> requestDeviceToken(String advertisingId) {
        return remote.createTempUser(new DeviceIds(deviceInfo.getAndroidId(), advertisingId));
    }

    private void replaceSession(UserCallback callback, UserToken userToken) {
        // logout must run before setToken, because its clearAll would otherwise erase the token
        // that was just written.
        if (isLoggedIn()) {
            logout();
        }
        preferences.setToken(userToken.getToken());
        profileRepository.saveUser(userToken.getUser(), callback);
    }

    /**
     * Clears four local stores in turn; this method makes no remote call itself.
     */
    public void logout() {
        cartManager.clearCartTotals();
        preferences.clearAll();
        profileRepository.clearUser();
        deviceInfo.clearCookies();
    }

    /**
     * Used by the social, request-based, sign-up and avatar flows, and unlike replaceSession it
     * sets the authenticated flag. callback may be null, as saveSessionQuietly passes, and
     * ProfileRepository.saveUser then skips the notification.
     */
    public void saveSession(UserToken userToken, UserCallback callback) {
        if (isLoggedIn()) {
            logout();
        }
        preferences.setToken(userToken.getToken());
        preferences.setAuthenticated(true);
        profileRepository.saveUser(userToken.getUser(), callback);
    }

    public Observable<UserToken> loginWithSocial(String provider, String socialMode, Address address, UserCallback callback) {
        // Sends provider, mode and address to the loginByEmail endpoint in a RegistrationRequest;
        // on success the token becomes a full session through saveSession.
        return remote.loginByEmail(new RegistrationRequest(provider, socialMode, address))
                .map(ApiResponse::getData)
                .doOnNext(userToken -> finishSocialLogin(callback, userToken));
    }

    private void finishSocialLogin(UserCallback callback, UserToken userToken) {
        saveSession(userToken, callback);
    }

    public Observable<UserToken> loginWithRequest(SocialAuthParams params, UserCallback callback) {
        return remote.loginBySocialNetwork(params)
                .map(ApiResponse::getData)
                .doOnNext(userToken -> finishRequestLogin(callback, userToken));
    }

    private void finishRequestLogin(UserCallback callback, UserToken userToken) {
        saveSession(userToken, callback);
    }

    public Observable<UserToken> signUp(String phone, String firstName, String lastName, Address address, UserCallback callback) {
        // PhoneUtils normalises the phone before it is sent together with the names and address.
        return remote.loginByPhone(new AddressVerifyRequest(firstName, lastName, PhoneUtils.normalizePhone(phone), address))
                .map(ApiResponse::getData)
                .doOnNext(userToken -> finishSignUp(callback, userToken));
    }

    private void finishSignUp(UserCallback callback, UserToken userToken) {
        saveSession(userToken, callback);
    }

    public Observable<UserToken> updateProfileWithAvatar(final String firstName, final String lastName, final File image, final String verifyToken, final String verifySessionId, final String phone) {
        // The avatar part is null when image is null, and the text parts come from
        // buildVerificationParts. The returned token is stored as a full session with no callback.
        return remote.registerByPhone(ProfileRepository.createAvatarPart(image), buildVerificationParts(firstName, lastName, verifyToken, verifySessionId, phone))
                .map(ApiResponse::getData)
                .doOnNext(this::saveSessionQuietly);
    }

    private void saveSessionQuietly(UserToken userToken) {
        saveSession(userToken, null);
    }

    /**
     * Unlike ProfileRepository.buildProfileParts, all five keys are always added and there are no
     * null checks here; the phone is normalised as in signUp.
     */
    private Map<String, RequestBody> buildVerificationParts(String firstName, String lastName, String verifyToken, String verifySessionId, String phone) {
        Map<String, RequestBody> body = new HashMap<>();
        body.put("firstName", ImageUrlUtils.createTextBody(firstName));
        body.put("lastName", ImageUrlUtils.createTextBody(lastName));
        body.put("libverifyToken", ImageUrlUtils.createTextBody(verifyToken));
        body.put("libverifySessionId", ImageUrlUtils.createTextBody(verifySessionId));
        body.put("phone", ImageUrlUtils.createTextBody(PhoneUtils.normalizePhone(phone)));
        return body;
    }

    /**
     * Treats the payload of deleteUser as a new UserToken, then replaces local state with it.
     */
    public Observable<UserToken> verifyAndLogin(UserCallback callback) {
        return remote.deleteUser()
                .map(ApiResponse::getData)
                .doOnNext(userToken -> resetAndSaveSession(callback, userToken));
    }

    private void resetAndSaveSession(UserCallback callback, UserToken userToken) {
        // Unlike replaceSession, logout runs here even when no token is held, and the
        // authenticated flag is not set afterwards.
        logout();
        preferences.setToken(userToken.getToken());
        profileRepository.saveUser(userToken.getUser(), callback);
    }

    public Observable<EmptyAck> requestPhoneCode(String phone) {
        // Emits the server's empty acknowledgement; a failed request reaches the caller through
        // the Observable's error path.
        return remote.verifyLoginExisting(new PhoneRequest(PhoneUtils.normalizePhone(phone)))
                .map(ApiResponse::getData);
    }

    public Observable<EmptyAck> checkPhoneNotInUse(String phone) {
        // Builds the same PhoneRequest and calls the same endpoint as requestPhoneCode.
        return remote.verifyLoginExisting(new PhoneRequest(PhoneUtils.normalizePhone(phone)))
                .map(ApiResponse::getData);
    }

    public Observable<EmptyAck> recoverAccount(String email) {
        // Changes no local state and only relays the server's acknowledgement.
        return remote.recoverAccount(new EmailRequest(email))
                .map(ApiResponse::getData);
    }
}
