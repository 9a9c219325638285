/*
 * Contract LoginPresenter uses to drive the login screen: field prefill, progress and keyboard,
 * error toasts and dialogs, navigation and starting each social network's SDK flow. setPhone is
 * redeclared from PhoneCheckView; the presenter calls it both with a formatted saved phone and
 * with the message of error code 151.
 */
package store.panda.client.presentation.screens.loginandregistration.login;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.base.PhoneCheckView;
import store.panda.client.presentation.util.SocialAuthManager;

public interface LoginView extends MvpView, PhoneCheckView {

    @Override
    void setPhone(String phone);

    void showRegisterButtonInToolbar();

    void enableHintAnimation();

    void checkPermissions();

    void showAdditionalNetworksButton();

    void setSocialNetworkCallbacks(SocialAuthManager.SocialCallbacks callbacks);

    void showLoginError(String error);

    void showMainScreen();

    void setCode(int code);

    void initVkAuth();

    void showAuthErrorDialog();

    void initFacebookAuth();

    void initOkAuth();

    void showCreateAccountScreen();

    void showPhoneVerificationActivity(String phone);

    void hideProgressDialog();

    void hideKeyboard();

    void showProgressDialog();

    void setResultAndFinish();

    void collectPhoneConfirmedLoginData();

    void sendSuccessLoginBroadcastEvent();

    /**
     * Receives null when opened from the email-only login click, and the error message when a
     * social login hits code 150.
     */
    void startLoginOnlyEmailActivity(String email);

    void logoutFromOk();

    void showExistEmailToast();

    void showExistPhoneToast();

    void showMailRuButton();

    void showGoogleButton();

    void initMailRuAuth();

    void initGoogleAuth();

    void showAlreadyExistedEmailDialog(String email);
}
