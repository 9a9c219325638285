/*
 * Manages the login session. Each sign-in path calls the server, unwraps the UserToken from the
 * ApiResponse and then, in doOnNext, writes the new token and user over any earlier session. Two
 * shared steps do this: logout() clears cart totals, the stored session, the saved user and device
 * info, and saveSession() also marks the phone verified and reports user status to analytics. The
 * phone-check and recovery calls only return the server's acknowledgement. mapBonusInfo turns a
 * bonus-info response into numbered rows for display.
 */
package store.panda.client.domain.interactor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import okhttp3.RequestBody;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.resources.ResourceManager;
import store.panda.client.data.remote.ApiService;
import store.panda.client.data.remote.params.DeviceIds;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.request.RegistrationRequest;
import store.panda.client.data.remote.request.PhoneRequest;
import store.panda.client.data.remote.request.AddressVerifyRequest;
import store.panda.client.data.remote.request.EmailRequest;
import store.panda.client.data.remote.request.SocialAuthParams;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.R;
import store.panda.client.data.remote.response.BonusInfoResponse;
import store.panda.client.data.remote.response.RewardedAction;
import store.panda.client.domain.analytics.events.AppsFlyerAnalytics;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusBottomItem;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInfoItem;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInfoSocialItem;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusPlainButtonItem;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusPlainItem;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusSocialGroupItem;
import store.panda.client.presentation.util.ImageUrlUtils;
import store.panda.client.presentation.util.PhoneUtils;

public class AuthRepository {

    private final ApiService remoteApi;
    private final PreferencesHelper storage;

    private final ResourceManager deviceInfo;
    /**
     * Supplies the cart id that loginByPhone sends along with the device id.
     */
    private final DataSource cartManager;

    private final ProfileRepository profileRepository;
    /**
     * Cleared first in logout(), before the session and the user.
     */
    private final CartTotalsCache cleaner;

    /**
     * Notified after a session is stored by the guest, saved-token and saveSession paths.
     * loginByPhone does not call it.
     */
    private final AppsFlyerAnalytics analytics;

    public AuthRepository(ApiService remoteApi, PreferencesHelper storage, ResourceManager deviceInfo, DataSource cartManager,
                          ProfileRepository profileRepository, CartTotalsCache cleaner, AppsFlyerAnalytics analytics) {
        this.remoteApi = remoteApi;
        this.storage = storage;
        this.deviceInfo = deviceInfo;
        this.cartManager = cartManager;
        this.profileRepository = profileRepository;
        this.cleaner = cleaner;
        this.analytics = analytics;
    }

    public boolean isLoggedIn() {
        return storage.isLoggedIn();
    }

    public boolean isPhoneVerified() {
        return storage.isPhoneVerified();
    }

    /**
     * The chain runs cart id, then createTempUser, then UserToken. Because of flatMap, one request
     * is sent for each cart id emitted, and each token that comes back replaces the session.
     */
    public Observable<UserToken> loginByPhone(ChatProvider provider) {
        return cartManager.getCartId()
                .flatMap(this::requestAuthorization)
                .map(ApiResponse::getData)
                .doOnNext(response -> onLoginSuccess(provider, response));
    }

    /**
     * Pairs the device id from ResourceManager with the cart id emitted upstream.
     */
    private Observable<ApiResponse<UserToken>> requestAuthorization(String cart) {
        return remoteApi.createTempUser(new DeviceIds(deviceInfo.getDeviceId(), cart));
    }

    /**
     * An existing session is cleared only when one is present. Unlike saveSession, this path does
     * not set the phone-verified flag and does not notify analytics.
     */
    private void onLoginSuccess(ChatProvider provider, UserToken response) {
        if (isLoggedIn()) {
            logout();
        }
        storage.setAccessToken(response.getToken());
        // saveUser writes the user JSON and counters, and calls the provider's onSuccess when the
        // provider is non-null.
        profileRepository.saveUser(response.getUser(), provider);
    }

    public Observable<UserToken> loginAsGuest(ChatProvider provider) {
        return remoteApi.deleteUser()
                .map(ApiResponse::getData)
                .doOnNext(response -> onGuestSuccess(provider, response));
    }

    /**
     * logout() runs without checking isLoggedIn. It must come before the next two lines, because
     * it clears the very session and user that they write.
     */
    private void onGuestSuccess(ChatProvider provider, UserToken response) {
        logout();
        storage.setAccessToken(response.getToken());
        profileRepository.saveUser(response.getUser(), provider);
        analytics.trackCurrentUserStatus();
    }

    public Observable<UserToken> loginWithSavedToken(ChatProvider provider) {
        return remoteApi.destroyUser()
                .map(ApiResponse::getData)
                .doOnNext(response -> onVerifySuccess(provider, response));
    }

    /**
     * Same steps as onGuestSuccess, applied to the destroyUser response.
     */
    private void onVerifySuccess(ChatProvider provider, UserToken response) {
        logout();
        storage.setAccessToken(response.getToken());
        profileRepository.saveUser(response.getUser(), provider);
        analytics.trackCurrentUserStatus();
    }

    /**
     * Clears, in order, cart totals, the stored session, the saved user and device info. Any
     * caller that stores a new token must do so after this call, or logout would wipe it.
     */
    public void logout() {
        cleaner.clearCartTotals();
        storage.clearSession();
        profileRepository.clearUser();
        deviceInfo.clear();
    }

    /**
     * Public entry for paths that already hold a token, used by the sign-up, social, phone and
     * avatar flows. Unlike onLoginSuccess, it sets the phone-verified flag.
     */
    public void saveSession(UserToken response, ChatProvider provider) {
        if (isLoggedIn()) {
            logout();
        }
        storage.setAccessToken(response.getToken());
        storage.setPhoneVerified(true);
        profileRepository.saveUser(response.getUser(), provider);
        analytics.trackCurrentUserStatus();
    }

    /**
     * Sends email, password and address as one RegistrationRequest to loginByEmail. On success,
     * saveSession runs with the given provider.
     */
    public Observable<UserToken> signUp(String email, String password,
                                             Address params, ChatProvider provider) {
        return remoteApi.loginByEmail(new RegistrationRequest(email, password, params))
                .map(ApiResponse::getData)
                .doOnNext(response -> onSignUpSuccess(provider, response));
    }

    private void onSignUpSuccess(ChatProvider provider, UserToken response) {
        saveSession(response, provider);
    }

    public Observable<UserToken> loginWithCredentials(SocialAuthParams params, ChatProvider provider) {
        return remoteApi.loginBySocialNetwork(params)
                .map(ApiResponse::getData)
                .doOnNext(response -> onCredentialsSuccess(provider, response));
    }

    private void onCredentialsSuccess(ChatProvider provider, UserToken response) {
        saveSession(response, provider);
    }

    public Observable<UserToken> verifyPhoneLogin(String phone, String verificationToken,
                                                       String libverifySessionId, Address body,
                                                       ChatProvider provider) {
        // The phone is normalized before sending, as in the phone checks and the multipart form.
        // recoverAccount sends the phone as given.
        return remoteApi.loginByPhone(new AddressVerifyRequest(verificationToken, libverifySessionId, PhoneUtils.normalize(phone), body))
                .map(ApiResponse::getData)
                .doOnNext(response -> onPhoneLoginSuccess(provider, response));
    }

    private void onPhoneLoginSuccess(ChatProvider provider, UserToken response) {
        saveSession(response, provider);
    }

    public Observable<EmptyAck> checkPhoneNotInUse(String phone) {
        return remoteApi.verifyLoginExisting(new PhoneRequest(PhoneUtils.normalize(phone)))
                .map(ApiResponse::getData);
    }

    /**
     * Sends the same body to the same endpoint as checkPhoneNotInUse.
     */
    public Observable<EmptyAck> requestCallCode(String phone) {
        return remoteApi.verifyLoginExisting(new PhoneRequest(PhoneUtils.normalize(phone)))
                .map(ApiResponse::getData);
    }

    public Observable<EmptyAck> recoverAccount(String phone) {
        return remoteApi.recoverAccount(new EmailRequest(phone))
                .map(ApiResponse::getData);
    }

    /**
     * Sends a multipart request made of the avatar part, which is null when avatarFile is null,
     * and the text parts from buildVerificationParts. On success the session is saved with no chat
     * provider, so no onSuccess callback fires.
     */
    public Observable<UserToken> updateProfileWithAvatar(String name,
                                                              String lastName,
                                                              File avatarFile,
                                                              String libverifyToken,
                                                              String libverifySessionId,
                                                              String phone) {
        return remoteApi.registerByPhone(ProfileRepository.buildAvatarPart(avatarFile),
                buildVerificationParts(name, lastName, libverifyToken, libverifySessionId, phone))
                .map(ApiResponse::getData)
                .doOnNext(this::completeSession);
    }

    private void completeSession(UserToken response) {
        saveSession(response, null);
    }

    /**
     * Unlike ProfileRepository.buildProfileParts, no field is skipped for being null: each value
     * goes through createTextBody. The map keys are the form-field names the server receives.
     */
    private Map<String, RequestBody> buildVerificationParts(String firstName,
                                                            String lastName,
                                                            String libverifyToken,
                                                            String libverifySessionId,
                                                            String phone) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("firstName", ImageUrlUtils.createTextBody(firstName));
        bodyMap.put("lastName", ImageUrlUtils.createTextBody(lastName));
        bodyMap.put("libverifyToken", ImageUrlUtils.createTextBody(libverifyToken));
        bodyMap.put("libverifySessionId", ImageUrlUtils.createTextBody(libverifySessionId));
        bodyMap.put("phone", ImageUrlUtils.createTextBody(PhoneUtils.normalize(phone)));
        return bodyMap;
    }

    /**
     * One numbered step per rewarded action, in the server's order (share, join a group and rate
     * the app have their own rows; any other action shows its title and message text), then the
     * closing row.
     */
    public List<BonusInfoItem> mapBonusInfo(BonusInfoResponse info) {
        List<BonusInfoItem> items = new ArrayList<>();
        for (RewardedAction action : info.getActions()) {
            // The number comes from the list size before the add, so rows are numbered 1, 2, 3 in
            // action order: the third action gets "3". The closing row is added after the loop and
            // gets no number.
            String number = String.valueOf(items.size() + 1);
            switch (action.getType()) {
                case RewardedAction.TYPE_SHARE:
                    items.add(new BonusInfoSocialItem(number, R.drawable.bg_bonus_info_number));
                    break;
                case RewardedAction.TYPE_SUBSCRIBE_FOR_SOCIAL_NETWORKS:
                    items.add(new BonusSocialGroupItem(number, R.drawable.bg_bonus_info_number));
                    break;
                case RewardedAction.TYPE_RATE_APP:
                    items.add(new BonusPlainButtonItem(number, R.drawable.bg_bonus_info_number));
                    break;
                default:
                    // Only this branch reads the action's title and message. getMessage() must be
                    // non-null here, or calling getText() throws NullPointerException.
                    items.add(new BonusPlainItem(number, R.drawable.bg_bonus_info_number,
                            action.getTitle(), action.getMessage().getText()));
                    break;
            }
        }
        // The closing row is added even when the action list is empty, which gives a one-item
        // list.
        items.add(new BonusBottomItem());
        return items;
    }
}
