/*
 * Drives SMS phone verification for a view. requestPhoneVerification shows progress and asks the
 * listener to send a code. On success the view starts a countdown and opens a code input sized to
 * the listener's code length. verifySmsCode then submits a full-length code. A verified result
 * tells the listener to confirm and closes the screen with that result. Every request clears the
 * shared composite subscription first, so only the latest requests can reach the view. The view
 * must stay attached while requests run.
 */
package store.panda.client.presentation.screens.phoneverification;

import android.text.TextUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import ru.pelraro.libverify.api.VerificationApi;

import store.panda.client.data.model.VerificationResult;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class PhoneVerificationPresenter extends BasePresenter<PhoneVerificationView> {

    /**
     * Does the network work (sending the code, entering it, confirm, cancel) and supplies the
     * expected code length.
     */
    private final PhoneVerificationListener interactor;

    /**
     * Holds the in-flight requests. clear() unsubscribes them but leaves the composite open for
     * new requests.
     */
    private CompositeSubscription subscriptions;

    public PhoneVerificationPresenter(final PhoneVerificationListener interactor) {
        this.interactor = interactor;
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onViewDetached() {
        // Pending callbacks call getView(), so they are released here when the view goes away.
        SubscriptionUtils.unsubscribeAndRelease(subscriptions);
    }

    /**
     * Throws through checkViewAttached if no view is attached.
     */
    public void setRepeatEnabled(boolean isRepeatEnabled) {
        checkViewAttached();
        getView().setButtonRepeatEnabled(isRepeatEnabled);
    }

    /**
     * isUpdate is passed to requestSmsCode and, when an error occurs, handed back to the view's
     * verify dialog.
     */
    public void requestPhoneVerification(final String phone, final boolean isUpdate) {
        checkViewAttached();

        getView().showProgressDialog();
        getView().setButtonRepeatEnabled(false);

        // Cancels any earlier send or submit, so their late results can't reach the view.
        subscriptions.clear();
        // Alongside the send, it subscribes to enterSmsCode with a null code. Both subscriptions
        // then live in the composite until the next clear.
        subscriptions.add(submitSmsCode(null));
        subscriptions.add(sendPhoneCode(phone, isUpdate));
    }

    public void verifySmsCode(final String code) {
        // Incomplete or overlong input is silently ignored. For example, with a code length of 4,
        // "123" does nothing and "1234" is submitted.
        if (code.length() == interactor.getSmsCodeLength()) {
            getView().showProgressDialog();
            subscriptions.clear();
            subscriptions.add(submitSmsCode(code));
        }
    }

    /**
     * Does the work on the io scheduler and delivers results on the Android main thread, so the
     * view callbacks below touch UI safely.
     */
    private Subscription sendPhoneCode(String phone, final boolean isUpdate) {
        return interactor.requestSmsCode(phone, isUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorParser.parseError(e);

                        // The repeat button is re-enabled on any failure, so the user can request
                        // another code.
                        getView().hideProgressDialog();
                        getView().setButtonRepeatEnabled(true);

                        if (e instanceof PhoneVerificationListener.VerificationException) {
                            PhoneVerificationListener.VerificationException verificationException = (PhoneVerificationListener.VerificationException) e;
                            VerificationApi.FailReason failReason = verificationException.getFailReason();
                            String errorMessage = extractErrorMessage(verificationException);

                            // These two reasons show the locked-phone error. Any other
                            // VerificationException shows the verify dialog, and any other error
                            // shows the generic send-error dialog.
                            if (VerificationApi.FailReason.INCORRECT_PHONE_NUMBER == failReason || VerificationApi.FailReason.RATELIMIT == failReason) {
                                getView().showLockedPhoneError(errorMessage);
                            } else {
                                getView().showPhoneVerifyDialog(errorMessage, isUpdate);
                            }
                        } else {
                            getView().showErrorSendPhoneDialog();
                        }
                    }

                    @Override
                    public void onNext(Boolean responseSend) {
                        // The Boolean payload is ignored. Any emitted value counts as sent, and
                        // repeat stays disabled while the countdown runs.
                        getView().hideProgressDialog();
                        getView().setButtonRepeatEnabled(false);
                        getView().startCountdownTimer();
                        getView().initCodeInput(interactor.getSmsCodeLength());
                    }
                });
    }

    /**
     * A null code is passed through to the listener as is; requestPhoneVerification does this.
     */
    private Subscription submitSmsCode(String code) {
        return interactor.enterSmsCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VerificationResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgressDialog();
                        // The message comes from extractErrorMessage, so a blank fail-reason
                        // description falls back to the parsed error text.
                        getView().showSmsCodeError(extractErrorMessage(e));
                    }

                    @Override
                    public void onNext(VerificationResult verificationResult) {
                        // confirm is called before the screen finishes with the result.
                        interactor.confirm();

                        getView().hideProgressDialog();
                        getView().hideKeyboard();
                        getView().finishScreenWithResult(verificationResult);
                    }
                });
    }

    /**
     * Cancels verification on the listener and then closes the screen without a result.
     */
    public void onCancel() {
        checkViewAttached();
        resetVerification();
        getView().finishScreen();
    }

    /**
     * Prefers the fail reason's description for a VerificationException. It falls back to
     * ErrorParser's text when the error is of another type or the description is null or empty.
     */
    private String extractErrorMessage(Throwable error) {
        String errorMessage = null;
        if (error instanceof PhoneVerificationListener.VerificationException) {
            PhoneVerificationListener.VerificationException verificationException = (PhoneVerificationListener.VerificationException) error;
            errorMessage = verificationException.getFailReason().getDescription();
        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = ErrorParser.parseError(error).getError();
        }
        return errorMessage;
    }

    /**
     * Only forwards to the listener. It does not clear this presenter's subscriptions.
     */
    public void resetVerification() {
        interactor.cancel();
    }
}
