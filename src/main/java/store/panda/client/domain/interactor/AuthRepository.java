package store.panda.client.domain.interactor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import e.e_2;
import okhttp3.RequestBody;
import store.panda.client.data.cart.DeliveryConfig;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.local.ResourceManager;
import store.panda.client.data.remote.ApiService;
import store.panda.client.data.remote.body.TempUserBody;
import store.panda.client.data.remote.params.DeliveryProfileBody;
import store.panda.client.data.remote.params.EmailLoginBody;
import store.panda.client.data.remote.params.LoginExistingBody;
import store.panda.client.data.remote.params.PhoneLoginBody;
import store.panda.client.data.remote.params.RecoveryBody;
import store.panda.client.data.remote.params.SocialLoginBody;
import store.panda.client.data.remote.response.ActionResult;
import store.panda.client.data.remote.response.ApiResponse;
import store.panda.client.data.remote.response.DeleteAccountResponse;
import store.panda.client.domain.analytics.events.AppsFlyerAnalytics;
import store.panda.client.presentation.util.ImageSizes;
import store.panda.client.presentation.util.PhoneUtils;

/**
 * Every sign-in path ends by storing the server's token and user. The paths differ in whether
 * logout is unconditional or only for an existing session, and in whether the phone is marked
 * verified.
 */
public class AuthRepository {

    private final ApiService remoteApi;
    private final PreferencesHelper storage;

    private final ResourceManager deviceInfo;
    private final DataSource cartManager;

    private final ProfileRepository profileRepository;
    private final CartTotalsCache cleaner;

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
     * The cart id is fetched first, so the request is built with both the current cart and the
     * device id.
     */
    public e_2<DeleteAccountResponse> loginByPhone(ChatProvider provider) {
        return cartManager.getCartId()
                .c(this::requestAuthorization)
                .d(ApiResponse::getData)
                .c(response -> onLoginSuccess(provider, response));
    }

    private e_2 requestAuthorization(String cart) {
        return remoteApi.deleteCartProducts(new TempUserBody(deviceInfo.getDeviceId(), cart));
    }

    /**
     * logout runs only when a session exists, and it runs before the new token is written. Unlike
     * saveSession, this path leaves the phone-verified flag untouched.
     */
    private void onLoginSuccess(ChatProvider provider, DeleteAccountResponse response) {
        if (isLoggedIn()) {
            logout();
        }
        storage.setAccessToken(response.getToken());
        profileRepository.saveUser(response.getUser(), provider);
    }

    public e_2<DeleteAccountResponse> loginAsGuest(ChatProvider provider) {
        return remoteApi.deleteUser()
                .d(ApiResponse::getData)
                .c(response -> onGuestSuccess(provider, response));
    }

    /**
     * Logs out unconditionally, then stores the token and user, then records the analytics action.
     * As in every path here, logout comes before the token is written.
     */
    private void onGuestSuccess(ChatProvider provider, DeleteAccountResponse response) {
        logout();
        storage.setAccessToken(response.getToken());
        profileRepository.saveUser(response.getUser(), provider);
        analytics.trackAction();
    }

    public e_2<DeleteAccountResponse> loginWithSavedToken(ChatProvider provider) {
        return remoteApi.destroyUser()
                .d(ApiResponse::getData)
                .c(response -> onVerifySuccess(provider, response));
    }

    /**
     * Follows the same order as onGuestSuccess: logout, token, user, analytics.
     */
    private void onVerifySuccess(ChatProvider provider, DeleteAccountResponse response) {
        logout();
        storage.setAccessToken(response.getToken());
        profileRepository.saveUser(response.getUser(), provider);
        analytics.trackAction();
    }

    /**
     * Clears cart totals, the session, the stored user and device info, in that order. Every
     * sign-in path here calls this before storing its token, never after.
     */
    public void logout() {
        cleaner.clearCartTotals();
        storage.clearSession();
        profileRepository.clearUser();
        deviceInfo.clear();
    }

    /**
     * Sign-up, social login, phone login and profile completion all end here. The phone is always
     * marked verified, including after email sign-up.
     */
    public void saveSession(DeleteAccountResponse response, ChatProvider provider) {
        if (isLoggedIn()) {
            logout();
        }
        storage.setAccessToken(response.getToken());
        storage.setPhoneVerified(true);
        profileRepository.saveUser(response.getUser(), provider);
        analytics.trackAction();
    }

    public e_2<DeleteAccountResponse> signUp(String email, String password,
                                             DeliveryProfileBody params, ChatProvider provider) {
        return remoteApi.registerByEmail(new EmailLoginBody(email, password, params))
                .d(ApiResponse::getData)
                .c(response -> onSignUpSuccess(provider, response));
    }

    private void onSignUpSuccess(ChatProvider provider, DeleteAccountResponse response) {
        saveSession(response, provider);
    }

    public e_2<DeleteAccountResponse> loginWithCredentials(SocialLoginBody params, ChatProvider provider) {
        return remoteApi.loginBySocialNetwork(params)
                .d(ApiResponse::getData)
                .c(response -> onCredentialsSuccess(provider, response));
    }

    private void onCredentialsSuccess(ChatProvider provider, DeleteAccountResponse response) {
        saveSession(response, provider);
    }

    public e_2<DeleteAccountResponse> verifyPhoneLogin(String phone, String verificationToken,
                                                       String libverifySessionId, DeliveryProfileBody body,
                                                       ChatProvider provider) {
        // The phone is normalized before sending, as in the code requests and the multipart form.
        // checkPhone sends the phone as given.
        return remoteApi.loginByPhone(new PhoneLoginBody(verificationToken, libverifySessionId, PhoneUtils.normalize(phone), body))
                .d(ApiResponse::getData)
                .c(response -> onPhoneLoginSuccess(provider, response));
    }

    private void onPhoneLoginSuccess(ChatProvider provider, DeleteAccountResponse response) {
        saveSession(response, provider);
    }

    public e_2<ActionResult> requestSmsCode(String phone) {
        return remoteApi.getPromos(new LoginExistingBody(PhoneUtils.normalize(phone)))
                .d(ApiResponse::getData);
    }

    /**
     * Sends the same body to the same endpoint as requestSmsCode.
     */
    public e_2<ActionResult> requestCallCode(String phone) {
        return remoteApi.getPromos(new LoginExistingBody(PhoneUtils.normalize(phone)))
                .d(ApiResponse::getData);
    }

    public e_2<DeliveryConfig> checkPhone(String phone) {
        return remoteApi.checkPhone(new RecoveryBody(phone))
                .d(ApiResponse::getData);
    }

    public e_2<DeleteAccountResponse> updateProfileWithAvatar(String name,
                                                              String lastName,
                                                              File avatarFile,
                                                              String libverifyToken,
                                                              String libverifySessionId,
                                                              String phone) {
        // No provider is passed, so saveSession stores the user without calling onSuccess.
        return remoteApi.registerByPhone(ProfileRepository.buildAvatarPart(avatarFile),
                buildVerificationParts(name, lastName, libverifyToken, libverifySessionId, phone))
                .d(ApiResponse::getData)
                .c(this::completeSession);
    }

    private void completeSession(DeleteAccountResponse response) {
        saveSession(response, null);
    }

    /**
     * Unlike buildProfileParts, every field is added whether or not it is null.
     */
    private Map<String, RequestBody> buildVerificationParts(String firstName,
                                                            String lastName,
                                                            String libverifyToken,
                                                            String libverifySessionId,
                                                            String phone) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("firstName", ImageSizes.toRequestBody(firstName));
        bodyMap.put("lastName", ImageSizes.toRequestBody(lastName));
        bodyMap.put("libverifyToken", ImageSizes.toRequestBody(libverifyToken));
        bodyMap.put("libverifySessionId", ImageSizes.toRequestBody(libverifySessionId));
        bodyMap.put("phone", ImageSizes.toRequestBody(PhoneUtils.normalize(phone)));
        return bodyMap;
    }
}
