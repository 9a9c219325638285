/*
 * Lists the callbacks the presenter uses to drive the registration screen, on top of those
 * inherited from MvpView and PhoneCheckView. The show and hide pairs toggle one field's error or
 * the progress dialog, and the rest open screens, dialogs or messages.
 */
package store.panda.client.presentation.screens.loginandregistration.registration;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.base.PhoneCheckView;

public interface RegistrationView extends MvpView, PhoneCheckView {

    void showNameError();

    void showLastNameError();

    void showProgressDialog();

    void hideProgressDialog();

    void hideErrorName();

    void hideErrorLastname();

    void showPhoneEnterError();

    void hidePhoneEnterError();

    void showImageSourceDialog();

    /**
     * In the activity, the outcome of this request is passed back through onPhotoPermissionResult.
     */
    void checkPermission();

    void showPickPhotoUnavaliableError();

    void showMainScreen();

    void hideKeyboard();

    void showCheckError(String error);

    void showPhoneVerifyScreen();

    /**
     * Called only when the phone is already verified; the view supplies the stored verification
     * values.
     */
    void registerUser();

    void showPhoneOccupiedError();

    void setCode(int code);

    void showRegistrationError(String error);

    void sendSuccessLoginBroadcastEvent();

}
