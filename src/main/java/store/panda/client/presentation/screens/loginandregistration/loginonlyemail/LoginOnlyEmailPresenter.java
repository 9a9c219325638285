/*
 * Handles the email-only login screen: validates the login and password fields, sends a login
 * through AccountService when both pass, and finishes the screen with a result on success. The
 * request runs on the io scheduler with results on the Android main thread. It is held in one
 * subscription field that each new attempt and each view detach cancel. The presenter also
 * prefills the login field from a saved address or a passed-in email, and routes create-account,
 * forgot-password and data-collection requests to the view.
 */
package store.panda.client.presentation.screens.loginandregistration.loginonlyemail;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;
import rx.Subscription;

import store.panda.client.data.model.Address;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.SubscriptionUtils;

public class LoginOnlyEmailPresenter extends BasePresenter<LoginOnlyEmailView> {

    private final AccountService loginUseCase;
    private final WebimChatManager chatManager;

    /**
     * Only the latest login request; replaced on each attempt that passes validation.
     */
    private Subscription subscription;

    public LoginOnlyEmailPresenter(AccountService loginUseCase,
                                   WebimChatManager chatManager) {
        this.loginUseCase = loginUseCase;
        this.chatManager = chatManager;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void onEmailChanged(String email) {
        checkViewAttached();
        validateEmail(email);
    }

    /**
     * Shows or hides the field error to match the check and returns the result, so loginWithEmail
     * can combine it with the password check.
     */
    private boolean validateEmail(String email) {
        checkViewAttached();
        boolean valid = PhoneUtils.isValidPhone(email);
        if (!valid) {
            getView().showEmailError();
        } else {
            getView().hideEmailError();
        }
        return valid;
    }

    /**
     * The length window is 6 to 50 inclusive, counted on the string passed in. loginWithEmail
     * passes the trimmed password, so "  abcde  " counts as 5 and fails, while "abcdef" passes.
     */
    public boolean validatePassword(String password) {
        checkViewAttached();
        int length = password.length();
        if (length >= 6 && length <= 50) {
            getView().hidePasswordError();
            return true;
        } else {
            getView().showPasswordError();
            return false;
        }
    }

    public void onCreateAccountClicked() {
        checkViewAttached();
        getView().showCreateAccountScreen();
    }

    public void onForgotPasswordClicked() {
        checkViewAttached();
        getView().showPasswordRecoveryScreen();
    }

    /**
     * Both checks run as separate statements rather than short-circuiting, so both field errors
     * update on one tap; no request is sent unless both pass.
     */
    public void loginWithEmail(String login, String password, Address address, int loginSource) {
        checkViewAttached();

        String email = login.trim();
        // Unlike LoginPresenter's email login, the password is trimmed here too, and the trimmed
        // value is what gets sent.
        String passwordText = password.trim();

        boolean isValidEmail = validateEmail(email);
        boolean isValidPassword = validatePassword(passwordText);

        if (isValidEmail && isValidPassword) {
            getView().hideKeyboard();
            getView().showProgressDialog();

            SubscriptionUtils.unsubscribeSafely(subscription);
            subscription = loginUseCase
                    .loginWithSocial(email, passwordText, address, new ChatProvider(chatManager))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createLoginSubscriber(loginSource));
        }
    }

    /**
     * On success, logs the login event and finishes with a result instead of navigating; on
     * failure, hides the keyboard and progress and shows the parsed error message.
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
                getView().setResultAndFinish();
            }
        };
    }

    public void onLoginDataRequested() {
        checkViewAttached();
        getView().collectEmailLoginData();
    }

    /**
     * With loginSource 1 and an address, the address email wins; otherwise emailCrypted is used
     * when not null, and null leaves the field untouched.
     */
    public void onAccountDataLoaded(int loginSource, Address address, String emailCrypted) {
        checkViewAttached();
        if (loginSource == 1 && address != null) {
            getView().setEmail(address.getEmail());
        } else {
            if (emailCrypted != null) {
                getView().setEmail(emailCrypted);
            }
        }
    }
}
