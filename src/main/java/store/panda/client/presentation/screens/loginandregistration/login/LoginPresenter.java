/*
 * Drives the login screen: email-and-password login plus token logins through VK, Facebook, Ok,
 * Mail.ru and Google, with every successful path ending in onLoginSuccess. For VK, Ok and Mail.ru,
 * a click handler subscribes to that network's SocialAuthManager stream and then asks the view to
 * start the SDK flow. Facebook and Google tokens arrive from the view through loginWithFacebook
 * and loginWithGoogle. Each token is wrapped in SocialAuthParams with a provider key and sent
 * through AccountService.loginWithRequest on the io scheduler, and the result is observed on the
 * Android main thread. The single subscription field holds whichever request is in flight, so a
 * new login or a view detach cancels the old one.
 */
package store.panda.client.presentation.screens.loginandregistration.login;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.json.JSONObject;

import ru.pelraro.auth.sdk.AuthError;
import ru.pelraro.auth.sdk.AuthResult;

import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.Country;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.request.SocialAuthParams;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.base.BasePhoneCheckPresenter;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.util.AuthException;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.SocialAuthManager;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.util.VkAuthException;

public class LoginPresenter extends BasePhoneCheckPresenter<LoginView> {

    /**
     * Supplies the per-network auth streams and the view callbacks, and is logged out in
     * onLoginSuccess after every successful login.
     */
    private final SocialAuthManager socialNetworkManager;
    private final DiscountInteractor discountInteractor;
    private final AccountService loginUseCase;
    private final CountryUseCase countryInfoProvider;
    private final WebimChatManager chatManager;

    /**
     * The one in-flight login request; each email or social login cancels it before replacing it,
     * and detaching the view cancels it too.
     */
    private Subscription subscription;

    public LoginPresenter(PhoneVerificationListener phoneVerificationListener,
                          WebimChatManager chatManager,
                          CountryUseCase countryInfoProvider,
                          AccountService loginUseCase,
                          DiscountInteractor discountInteractor,
                          SocialAuthManager socialNetworkManager) {
        super(phoneVerificationListener);
        this.chatManager = chatManager;
        this.countryInfoProvider = countryInfoProvider;
        this.loginUseCase = loginUseCase;
        this.discountInteractor = discountInteractor;
        this.socialNetworkManager = socialNetworkManager;
    }

    @Override
    protected void onViewDetached() {
        // Cancels any pending login so its callbacks are not delivered after the view detaches.
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void onCreateAccountClicked() {
        checkViewAttached();
        getView().showCreateAccountScreen();
    }

    /**
     * Trims only the login, not the password, and sends both with cryptedEmail and the address
     * through AccountService.signUp; progress is shown here and hidden by the subscriber in either
     * outcome.
     */
    public void loginWithEmail(String login, String password,
                               String cryptedEmail, Address address, int loginSource) {
        checkViewAttached();

        String email = login.trim();
        getView().hideKeyboard();
        getView().showProgressDialog();

        // Drops any earlier request so only the latest login can report back.
        SubscriptionUtils.unsubscribeSafely(subscription);
        subscription = loginUseCase
                .signUp(email, password, cryptedEmail, address, new ChatProvider(chatManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createLoginSubscriber(loginSource));
    }


    /**
     * Success logs the login event, hides progress and passes the captured loginSource to
     * onLoginSuccess; failure hides the keyboard and progress and shows the message ErrorParser
     * extracts. onCompleted does nothing because onNext already finishes the flow.
     */
    private Subscriber<UserToken> createLoginSubscriber(int loginSource) {
        return new Subscriber<UserToken>() {
            @Override
            public void onNext(UserToken userToken) {
                onLoginResult(userToken);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideKeyboard();
                getView().hideProgressDialog();
                getView().showLoginError(ErrorParser.parseError(throwable).getError());
            }

            public void onLoginResult(UserToken userToken) {
                Analytics.trackEvent(Analytics.AnalyticsAction.ACTION_LOGIN);

                getView().hideProgressDialog();
                onLoginSuccess(loginSource);
            }
        };
    }

    /**
     * A passed check asks the view to collect the confirmed login data; a failed check opens phone
     * verification for the number only when needToShowDialog is set, and otherwise does nothing.
     */
    public void onPhoneCheckResult(boolean check, boolean needToShowDialog, String phone) {
        checkViewAttached();

        if (check) getView().collectPhoneConfirmedLoginData();
        else if (needToShowDialog) {
            getView().hideKeyboard();
            getView().showPhoneVerificationActivity(phone);
        }
    }

    /**
     * Shared end of every successful login, including completeLogin: logs out of the social
     * manager, resets the discount and broadcasts success before navigating.
     */
    private void onLoginSuccess(int loginSource) {
        socialNetworkManager.logout();
        discountInteractor.resetDiscount();
        getView().sendSuccessLoginBroadcastEvent();
        // login source 1 hands the result back to the calling screen
        if (loginSource == 1) {
            getView().setResultAndFinish();
        } else {
            getView().showMainScreen();
        }
    }

    /**
     * Prefills the phone field: with loginSource 1 and an address, the address phone formatted by
     * PhoneUtils; otherwise the detected country's calling code. For example, loginSource 0 gets
     * the calling code whatever the address, and also gets the register button in the toolbar.
     * detectCountry runs in every case.
     */
    public void onAccountDataLoaded(int loginSource, Address address) {
        checkViewAttached();
        Country country = countryInfoProvider.detectCountry();
        if (loginSource == 1 && address != null)
            getView().setPhone(PhoneUtils.formatPhone(address.getPhone()));
        else getView().setCode(country.getCallingCode());

        if (loginSource == 0) getView().showRegisterButtonInToolbar();

        getView().enableHintAnimation();
        getView().checkPermissions();
        getView().showAdditionalNetworksButton();
        getView().setSocialNetworkCallbacks(socialNetworkManager.getCallbacks());
    }

    public void showSocialButtons() {
        getView().showMailRuButton();
        getView().showGoogleButton();
    }

    /**
     * Subscribes to the VK stream before initVkAuth, so the handler is in place before the view
     * starts the VK flow; a token goes to loginWithVk and an error is unwrapped into a VKError.
     */
    public void onVkLoginClicked(int loginSource) {
        checkViewAttached();
        subscribe(socialNetworkManager.observeVkAuth(),
                (vkToken) -> onVkTokenReceived(loginSource, vkToken),
                (error) -> onVkLoginError(error));
        getView().initVkAuth();
    }

    /**
     * The VK access token is sent as the token and the VK email as the social hash.
     */
    private void onVkTokenReceived(int loginSource, com.vk.sdk.VKAccessToken vkToken) {
        loginWithVk(vkToken.accessToken, vkToken.email, loginSource);
    }

    private void onVkLoginError(Throwable error) {
        // Expects every error from the VK stream to be a VkAuthException.
        onVkAuthError(((VkAuthException) error).getVkError());
    }

    public void onVkAuthError(com.vk.sdk.api.VKError error) {
        checkViewAttached();
        // A cancelled login (VK_CANCELED) ends silently; every other VK error shows the dialog.
        if (error.errorCode != com.vk.sdk.api.VKError.VK_CANCELED)
            getView().showAuthErrorDialog();
    }

    public void onFacebookLoginClicked() {
        checkViewAttached();
        getView().initFacebookAuth();
    }

    /**
     * Facebook has no stream here; the view calls this with the token it obtained, sent under
     * provider key fbt.
     */
    public void loginWithFacebook(String token, int loginSource) {
        loginWithSocialToken(token, "fbt", loginSource, null);
    }

    public void onFacebookAuthError() {
        checkViewAttached();
        getView().showAuthErrorDialog();
    }

    /**
     * Same order as the VK flow: subscribe to the Ok stream first, then start the view's Ok flow;
     * the access_token field of the JSON response becomes the token.
     */
    public void onOkLoginClicked(int loginSource) {
        checkViewAttached();
        subscribe(socialNetworkManager.observeOkAuth(),
                (okResponse) -> onOkTokenReceived(loginSource, okResponse),
                (error) -> onOkLoginError(error));
        getView().initOkAuth();
    }

    private void onOkTokenReceived(int loginSource, JSONObject okResponse) {
        loginWithOk(okResponse.optString("access_token"), loginSource);
    }

    /**
     * Any error on the Ok stream, whatever its type, ends in the generic auth error dialog.
     */
    private void onOkLoginError(Throwable error) {
        onOkAuthError();
    }

    public void loginWithOk(String token, int loginSource) {
        loginWithSocialToken(token, "okt", loginSource, null);
    }

    public void onOkAuthError() {
        checkViewAttached();
        getView().showAuthErrorDialog();
    }

    /**
     * Subscribes before initMailRuAuth; the auth code from the result is sent as the token under
     * provider key mailru.
     */
    public void onMailRuLoginClicked(int loginSource) {
        checkViewAttached();
        subscribe(socialNetworkManager.observeMailRuAuth(),
                (mailRuResult) -> onMailRuResultReceived(loginSource, mailRuResult),
                (error) -> onMailRuLoginError(error));
        getView().initMailRuAuth();
    }

    private void onMailRuResultReceived(int loginSource, AuthResult result) {
        loginWithMailRu(result.getAuthCode(), loginSource);
    }

    /**
     * Assumes every Mail.ru stream error is an AuthException carrying the AuthError.
     */
    private void onMailRuLoginError(Throwable error) {
        onMailRuAuthError(((AuthException) error).getAuthError());
    }

    public void loginWithMailRu(String token, int loginSource) {
        loginWithSocialToken(token, "mailru", loginSource, null);
    }

    public void onMailRuAuthError(AuthError authError) {
        checkViewAttached();
        // USER_CANCELLED and ACCESS_DENIED end silently; any other AuthError shows the dialog.
        if (authError != AuthError.USER_CANCELLED && authError != AuthError.ACCESS_DENIED)
            getView().showAuthErrorDialog();
    }

    /**
     * Google sends an id rather than a token, under provider key google.
     */
    public void loginWithGoogle(String id, int loginSource) {
        loginWithSocialToken(id, "google", loginSource, null);
    }

    public void onGoogleAuthError() {
        checkViewAttached();
        getView().showAuthErrorDialog();
    }

    public void onGoogleLoginClicked() {
        checkViewAttached();
        getView().initGoogleAuth();
    }

    public void onLoginOnlyEmailClicked() {
        checkViewAttached();
        getView().startLoginOnlyEmailActivity(null);
    }

    /**
     * Lets a caller run the success path directly, without a request from this presenter.
     */
    public void completeLogin(int loginSource) {
        onLoginSuccess(loginSource);
    }

    /**
     * Only VK passes a social hash; every other provider sends null.
     */
    public void loginWithVk(String id, String socialHash, int loginSource) {
        loginWithSocialToken(id, "vkt", loginSource, socialHash);
    }

    /**
     * Common path for all providers: shows progress, cancels any pending request and sends
     * SocialAuthParams through loginWithRequest. Unlike the email subscriber, its error branch
     * maps specific API codes to their own UI.
     */
    private void loginWithSocialToken(String token, String provider, int loginSource, String socialHash) {
        checkViewAttached();
        getView().showProgressDialog();

        SubscriptionUtils.unsubscribeSafely(subscription);
        subscription = loginUseCase.loginWithRequest(new SocialAuthParams(provider, token, socialHash), new ChatProvider(chatManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserToken>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        checkViewAttached();
                        ApiResponse error = ErrorParser.parseError(throwable);
                        getView().hideProgressDialog();
                        // Code 150 shows a toast, then opens email-only login with the error
                        // message as its email argument, and also logs out of Ok when provider is
                        // okt. Code 151 shows a toast and puts the message into the phone field,
                        // with the same Ok logout. Code 152 shows the existing-email dialog with
                        // the message. Any other code shows the message as a plain login error.
                        if (error.getCode() == 150) {
                            getView().showExistEmailToast();
                            getView().startLoginOnlyEmailActivity(error.getError());
                            if (provider.equals("okt")) getView().logoutFromOk();
                        } else if (error.getCode() == 151) {
                            getView().showExistPhoneToast();
                            getView().setPhone(error.getError());
                            if (provider.equals("okt")) getView().logoutFromOk();
                        } else if (error.getCode() == 152) {
                            getView().showAlreadyExistedEmailDialog(error.getError());
                        } else {
                            getView().showLoginError(error.getError());
                        }
                    }

                    @Override
                    public void onNext(UserToken userToken) {
                        onLoginResult(userToken);
                    }

                    // Same success handling as the email subscriber: log the event, hide progress,
                    // then onLoginSuccess.
                    public void onLoginResult(UserToken userToken) {
                        Analytics.trackEvent(Analytics.AnalyticsAction.ACTION_LOGIN);
                        getView().hideProgressDialog();
                        onLoginSuccess(loginSource);
                    }
                });
    }
}
