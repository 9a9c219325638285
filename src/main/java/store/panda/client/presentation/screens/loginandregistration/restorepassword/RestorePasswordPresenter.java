/*
 * Drives the password recovery screen. Input checks go through validateEmail, which either only
 * clears the error while typing or checks for an empty value and then calls
 * PhoneUtils.isValidPhone. restorePassword runs the strict check, shows progress and subscribes to
 * AccountService.recoverAccount on the io scheduler, with results delivered on the main thread.
 * Success shows the success dialog, and closing that dialog returns to the login screen. One
 * recovery subscription is held in a field and is passed to unsubscribeSafely when the view
 * detaches.
 */
package store.panda.client.presentation.screens.loginandregistration.restorepassword;

import android.text.TextUtils;

import rx.Subscriber;

import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.SubscriptionUtils;

public class RestorePasswordPresenter extends BasePresenter<RestorePasswordView> {

    private final AccountService interactor;
    /**
     * Holds the latest recovery request and is replaced on each submit.
     */
    private Subscription subscription;

    public RestorePasswordPresenter(AccountService interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void onEmailChanged(String email, boolean focused) {
        checkViewAttached();
        // Lowercases with the device's default locale before checking, whereas restorePassword
        // checks the text as typed.
        validateEmail(email.toLowerCase(Locale.getDefault()), focused);
    }

    public void restorePassword(String email) {
        checkViewAttached();
        if (!validateEmail(email, false)) {
            return;
        }

        getView().showProgressDialog();
        // Releases any earlier request before starting a new one, so repeated taps keep only the
        // newest subscription in this field.
        SubscriptionUtils.unsubscribeSafely(subscription);
        subscription = interactor.recoverAccount(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyAck>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        // ErrorParser turns the throwable into the message shown in the snackbar.
                        getView().showSnackbarError(ErrorParser.parseError(throwable).getError());
                    }

                    @Override
                    public void onNext(EmptyAck response) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        getView().showSuccessDialog();
                    }
                });

    }

    public void onBackClick() {
        getView().onBackCLick();
    }

    // While the user is still typing only the error is cleared.
    private boolean validateEmail(String email, boolean focused) {
        // For example, typing "ab" passes focused true, hides the error and returns true even
        // though the value would fail the strict check.
        if (focused) {
            getView().hideEmailError();
            return true;
        }
        if (TextUtils.isEmpty(email)) {
            getView().showEmailEmptyError();
            return false;
        } else if (!PhoneUtils.isValidPhone(email)) {
            getView().showEmailInvalidError();
            return false;
        } else {
            getView().hideEmailError();
            return true;
        }
    }

    public void onSuccessDialogClosed() {
        checkViewAttached();

        getView().hideProgressDialog();
        // The activity implements this by finishing, which closes the recovery screen.
        getView().returnToLoginScreen();

    }
}
