/*
 * Contract LoginOnlyEmailPresenter drives: paired show and hide calls for the email and password
 * errors, email prefill, progress and keyboard, navigation, and finishing with a result.
 */
package store.panda.client.presentation.screens.loginandregistration.loginonlyemail;

import store.panda.client.presentation.base.MvpView;

public interface LoginOnlyEmailView extends MvpView {

    void showEmailError();

    void showPasswordError();

    void hideEmailError();

    void hidePasswordError();

    void showCreateAccountScreen();

    void showPasswordRecoveryScreen();

    void collectEmailLoginData();

    void setEmail(String email);

    void hideKeyboard();

    void showLoginError(String error);

    void showProgressDialog();

    void hideProgressDialog();

    void setResultAndFinish();
}
