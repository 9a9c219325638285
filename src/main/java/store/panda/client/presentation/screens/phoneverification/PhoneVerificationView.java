/*
 * Callbacks the phone verification presenter uses to drive the screen: progress, errors, the
 * repeat button, the countdown, code input and finishing with or without a result.
 */
package store.panda.client.presentation.screens.phoneverification;

import store.panda.client.data.model.VerificationResult;
import store.panda.client.presentation.base.MvpView;

public interface PhoneVerificationView extends MvpView {

    void showErrorSendPhoneDialog();

    void showLockedPhoneError(String error);

    /**
     * isUpdating is the isUpdate flag the presenter received in requestPhoneVerification.
     */
    void showPhoneVerifyDialog(String error, boolean isUpdating);

    void setButtonRepeatEnabled(boolean enabled);

    /**
     * codeLength is the listener's SMS code length, the same value verifySmsCode checks input
     * against.
     */
    void initCodeInput(int codeLength);

    void finishScreen();

    void showProgressDialog();

    void hideProgressDialog();

    void showSmsCodeError(String error);

    void startCountdownTimer();

    void hideKeyboard();

    void finishScreenWithResult(VerificationResult verificationResult);
}
