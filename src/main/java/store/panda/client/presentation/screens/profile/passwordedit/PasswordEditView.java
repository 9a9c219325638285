/*
 * Callbacks through which the password presenter drives the screen: showing and hiding each
 * field's error, a general error text, the save button state, the progress dialog, going back, and
 * finishing after success.
 */
package store.panda.client.presentation.screens.profile.passwordedit;

import store.panda.client.presentation.base.MvpView;

public interface PasswordEditView extends MvpView {

    void hideProgressDialog();

    void showCurrentPasswordInvalidError();

    void hideCurrentPasswordError();

    void showNewPasswordInvalidError();

    void hideNewPasswordError();

    void showNewPasswordConfirmationInvalidError();

    void showNewPasswordConfirmationEqualsError();

    void hideNewPasswordConfirmationError();

    void showTextError(String errorMessage);

    void changeSaveButtonState(boolean enabled);

    void onBackClick();

    void setResultAndFinish();
}
