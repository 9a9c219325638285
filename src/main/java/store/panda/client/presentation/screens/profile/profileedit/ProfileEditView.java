/*
 * Lists what ProfileEditPresenter can ask of the profile edit screen: showing the user, showing
 * and hiding per-field errors, toggling the save button, progress and result handling, and opening
 * the password, photo and phone number flows. It adds these to the MvpView and PhoneCheckView
 * contracts.
 */
package store.panda.client.presentation.screens.profile.profileedit;

import store.panda.client.data.model.UserProfile;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.base.PhoneCheckView;

public interface ProfileEditView extends MvpView, PhoneCheckView {
    void setUserToInterface(UserProfile user);

    void showFirstNameEmptyError();

    void hideFirstNameError();

    void showLastNameEmptyError();

    void hideLastNameError();

    void showEmailEmptyError();

    void hideEmailError();

    void showEmailInvalidError();

    void startChangePasswordScreen();

    void checkPermission();

    void showImageSourceDialog();

    void onBackClick();

    void showPickPhotoUnavaliableError();

    void changeSaveButtonState(boolean state);

    void showTextError(String message);

    void showProgressDialog();

    void hideProgressDialog();

    void setResultAndFinish();

    void showPasswordChanged();

    void showDialogChangeNumber();

    void showChangePhoneNumberScreen();

    void showChangePhoneNumberSuccessMessage();

    /**
     * Receives the detected country's calling code, and only when the loaded profile has no phone.
     */
    void showDefaultCountryCode(int countryCode);
}
