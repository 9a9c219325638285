/*
 * Callbacks the restore-password presenter uses to drive its screen: progress and success dialogs,
 * field errors, snackbar messages and leaving the screen.
 */
package store.panda.client.presentation.screens.loginandregistration.restorepassword;

import store.panda.client.presentation.base.MvpView;

public interface RestorePasswordView extends MvpView {
    void showProgressDialog();

    void hideProgressDialog();

    void showSnackbarError(String error);

    void showEmailEmptyError();

    void showEmailInvalidError();

    void hideEmailError();

    void returnToLoginScreen();

    void onBackCLick();

    void showSuccessDialog();
}
