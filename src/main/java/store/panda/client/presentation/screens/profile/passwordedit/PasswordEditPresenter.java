/*
 * Validates the three password fields and sends the change request, reporting back through an
 * attached PasswordEditView. A check with userInputIsProcessing true only clears that field's
 * error; with false it applies the length rule and, for the confirmation, also the match with the
 * new password. changePassword trims the values and runs all three checks. Only if all pass does
 * it subscribe to updateProfile on the io scheduler, with results on the main thread. The stored
 * subscription is cancelled by a new request or when the view detaches.
 */
package store.panda.client.presentation.screens.profile.passwordedit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class PasswordEditPresenter extends BasePresenter<PasswordEditView> {

    private final ProfileRepository changePasswordUseCase;
    private Subscription subscription;

    public PasswordEditPresenter(ProfileRepository changePasswordUseCase) {
        this.changePasswordUseCase = changePasswordUseCase;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void checkCurrentPassword(String currentPassword, boolean userInputIsProcessing) {
        checkViewAttached();
        validateCurrentPassword(currentPassword, userInputIsProcessing);
    }

    public void checkNewPassword(String newPassword, boolean userInputIsProcessing) {
        checkViewAttached();
        validateNewPassword(newPassword, userInputIsProcessing);
    }

    public void checkNewPasswordConfirmation(String newPasswordConfirmation, String newPassword, boolean userInputIsProcessing) {
        checkViewAttached();
        validateConfirmation(newPasswordConfirmation, newPassword, userInputIsProcessing);
    }

    public void changePassword(String currentPassword, String newPassword, String newPasswordConfirmation) {
        // Spaces at both ends are removed before checking and sending, so "  abc123 " is sent as
        // "abc123".
        currentPassword = currentPassword.trim();
        newPassword = newPassword.trim();
        newPasswordConfirmation = newPasswordConfirmation.trim();

        // Each failed check leaves its field error showing, and the button is dimmed; no request
        // is sent.
        if (!validateAll(currentPassword, newPassword, newPasswordConfirmation)) {
            getView().changeSaveButtonState(false);
            return;
        }

        // Cancels an earlier request that is still running, so only one result can reach the view.
        SubscriptionUtils.unsubscribeSafely(subscription);
        // Only the current and new passwords are passed; the other four arguments are null.
        subscription = changePasswordUseCase.updateProfile(null, null, null, currentPassword, newPassword, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the progress dialog and shows the message that
                        // ErrorParser extracts. onCompleted does nothing, since success is handled
                        // in onNext.
                        checkViewAttached();
                        getView().hideProgressDialog();
                        getView().showTextError(ErrorParser.parseError(e).getError());
                    }

                    @Override
                    public void onNext(Object o) {
                        onPasswordChanged((UserProfile) o);
                    }
                });
    }

    public void onBackClicked() {
        checkViewAttached();
        getView().onBackClick();
    }

    private boolean validateCurrentPassword(String currentPassword, boolean userInputIsProcessing) {
        // With true this passes and clears the error whatever the text. With false, "abc" (3
        // characters) shows the error and returns false.
        if (!userInputIsProcessing && !isValidPassword(currentPassword)) {
            getView().showCurrentPasswordInvalidError();
            return false;
        } else {
            getView().hideCurrentPasswordError();
            return true;
        }
    }

    private boolean validateNewPassword(String newPassword, boolean userInputIsProcessing) {
        if (!userInputIsProcessing && !isValidPassword(newPassword)) {
            getView().showNewPasswordInvalidError();
            return false;
        } else {
            getView().hideNewPasswordError();
            return true;
        }
    }

    private boolean validateConfirmation(String newPasswordConfirmation, String newPassword, boolean userInputIsProcessing) {
        // Length is checked before the match, so a 3-character confirmation reports the length
        // error, not the mismatch.
        if (!userInputIsProcessing) {
            if (!isValidPassword(newPasswordConfirmation)) {
                getView().showNewPasswordConfirmationInvalidError();
                return false;
            }

            if (!newPasswordConfirmation.equals(newPassword)) {
                getView().showNewPasswordConfirmationEqualsError();
                return false;
            }
        }

        getView().hideNewPasswordConfirmationError();
        return true;
    }

    // a password must be 6 to 50 characters long
    private boolean isValidPassword(String password) {
        return password.length() >= 6 && password.length() <= 50;
    }

    /**
     * Shows no field errors and does not trim. For example "abc123", "abcdef", "abcdef" enables
     * the button, while a confirmation of "abcdeg" disables it.
     */
    public void updateSaveButtonState(String currentPassword, String newPassword, String newPasswordConfirmation) {
        getView().changeSaveButtonState(isValidPassword(currentPassword)
                && isValidPassword(newPassword)
                && isValidPassword(newPasswordConfirmation)
                && newPasswordConfirmation.equals(newPassword));
    }

    private boolean validateAll(String currentPassword, String newPassword, String newPasswordConfirmation) {
        // All three checks run even after one fails, so every invalid field shows its error at
        // once and not only the first one.
        final boolean currentOk = validateCurrentPassword(currentPassword, false);
        final boolean newOk = validateNewPassword(newPassword, false);
        final boolean confirmOk = validateConfirmation(newPasswordConfirmation, newPassword, false);
        return currentOk && newOk && confirmOk;
    }

    private void onPasswordChanged(UserProfile userProfile) {
        checkViewAttached();
        getView().hideProgressDialog();
        getView().setResultAndFinish();
    }
}
