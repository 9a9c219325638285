/*
 * Wraps a PandaVerificationController and turns its listener callbacks into RxJava observables.
 * The constructor registers this instance as the controller's listener. requestSmsCode and
 * enterSmsCode each start a controller step and return a fresh PublishSubject. A later state
 * change to EnterSmsCode emits true on the SMS subject, and onCompleted emits the token and
 * session id on the result subject. Failures reach subscribers as a VerificationException, and the
 * remaining public methods pass straight through to the controller.
 */
package store.panda.client.presentation.delegates.login;

import android.text.TextUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

import ru.pelraro.libverify.api.VerificationApi;
import ru.pelraro.libverify.controls.VerificationController;
import ru.pelraro.libverify.controls.VerificationListener;

import store.panda.client.data.model.VerificationResult;

public class PhoneVerificationListener implements VerificationListener {

    /**
     * Every verification step is sent through this controller, which this listener registers
     * itself on.
     */
    private final PandaVerificationController controller;

    /**
     * Replaced on every request. A PublishSubject only delivers events that arrive after
     * subscription, and neither subject is ever completed.
     */
    private PublishSubject<Boolean> smsCodeRequested;
    private PublishSubject<VerificationResult> verificationResult;

    public PhoneVerificationListener(PandaVerificationController controller) {
        this.controller = controller;
        this.controller.setListener(this);
        smsCodeRequested = PublishSubject.create();
        verificationResult = PublishSubject.create();
    }

    public void softSignOut() {
        controller.softSignOut();
    }

    /**
     * When resendCode is true, phoneNumber is ignored and the controller's resend is triggered
     * instead. Subscribers of the previous subject get nothing more once it is replaced.
     */
    public Observable<Boolean> requestSmsCode(String phoneNumber, boolean resendCode) {
        if (resendCode) {
            controller.onResendSms();
        } else {
            controller.onStart(phoneNumber);
        }
        smsCodeRequested = PublishSubject.create();
        return smsCodeRequested;
    }

    public Observable<VerificationResult> enterSmsCode(String code) {
        // A null or empty code is not passed to the controller, but a new result subject is still
        // created and returned.
        if (!TextUtils.isEmpty(code)) {
            controller.onEnterSmsCode(code);
        }
        verificationResult = PublishSubject.create();
        return verificationResult;
    }

    public int getSmsCodeLength() {
        return controller.getSmsCodeLength();
    }

    public void confirm() {
        controller.onConfirmed();
    }

    public void cancel() {
        controller.onCancel(VerificationApi.CancelReason.OK);
    }

    @Override
    public void onStateChanged(VerificationController.State state) {
        // Only the EnterSmsCode state is forwarded. Every other state is ignored.
        if (state == VerificationController.State.EnterSmsCode) {
            smsCodeRequested.onNext(true);
        }
    }

    /**
     * This callback and the empty ones below are accepted and ignored, so nothing is emitted for
     * them.
     */
    @Override
    public void onSmsCodeReceived(String code) {
    }

    @Override
    public void onIvrCallCompleted() {
    }

    @Override
    public void onIvrCallError(VerificationApi.FailReason failReason) {
    }

    @Override
    public void onIvrTimeoutUpdated() {
    }

    @Override
    public void onProgress(boolean enabled) {
    }

    @Override
    public void onPhoneNumberSearchResult(String phoneNumber) {
    }

    @Override
    public void onError(VerificationApi.FailReason failReason) {
        // Only one of the two objects receives the error. Which one depends on
        // smsCodeRequested.hasObservers().
        if (smsCodeRequested.hasObservers()) {
            // In either case the subject that receives the error is terminated. It delivers
            // nothing more until requestSmsCode or enterSmsCode replaces it.
            smsCodeRequested.onError(new VerificationException(failReason));
        } else {
            verificationResult.onError(new VerificationException(failReason));
        }
    }

    /**
     * The result subject gets onNext but never onCompleted.
     */
    @Override
    public void onCompleted(String phoneNumber, String token, String sessionId) {
        // The phone is dropped. Only the token and the session id reach the caller.
        verificationResult.onNext(new VerificationResult(token, sessionId));
    }

    /**
     * Unchecked exception passed to onError of either subject. It carries no message, so
     * subscribers call getFailReason to learn why verification failed.
     */
    public static class VerificationException extends IllegalStateException {

        private final VerificationApi.FailReason failReason;

        VerificationException(VerificationApi.FailReason reason) {
            failReason = reason;
        }

        public VerificationApi.FailReason getFailReason() {
            return failReason;
        }
    }

    public String getVerificationService() {
        return controller.getVerificationService();
    }

    public VerificationApi.PhoneNumberCheckSession getPhoneCheckSession() {
        return controller.getPhoneCheckSession();
    }

    public String getSuggestedPhoneNumber() {
        return controller.getSuggestedPhoneNumber();
    }
}
