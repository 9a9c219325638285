package store.panda.client.presentation.delegates.login;

import android.text.TextUtils;

import e.e_2;
import e.h.b_2;

import ru.pelraro.libverify.api.VerificationApi;
import ru.pelraro.libverify.controls.VerificationController;
import ru.pelraro.libverify.controls.VerificationListener;

import store.panda.client.data.model.VerificationData;

/**
 * Turns controller callbacks into the objects returned by requestSmsCode and enterSmsCode.
 */
public class PhoneVerificationListener implements VerificationListener {

    private final PandaVerificationController controller;

    private b_2<Boolean> smsCodeRequested;
    private b_2<VerificationData> verificationResult;

    public PhoneVerificationListener(PandaVerificationController controller) {
        this.controller = controller;
        // The constructor registers this object as the controller's listener.
        this.controller.setListener(this);
        smsCodeRequested = b_2.k();
        verificationResult = b_2.k();
    }

    public void softSignOut() {
        controller.softSignOut();
    }

    public e_2<Boolean> requestSmsCode(String phoneNumber, boolean resendCode) {
        if (resendCode) {
            controller.onResendSms();
        } else {
            controller.onStart(phoneNumber);
        }
        // Each request returns a new object. Objects returned earlier receive no further events
        // from this listener.
        smsCodeRequested = b_2.k();
        return smsCodeRequested;
    }

    public e_2<VerificationData> enterSmsCode(String code) {
        // A null or empty code is not sent to the controller, but a new result object is still
        // returned.
        if (!TextUtils.isEmpty(code)) {
            controller.onEnterSmsCode(code);
        }
        verificationResult = b_2.k();
        return verificationResult;
    }

    public int getSmsCodeLength() {
        return controller.getSmsCodeLength();
    }

    public void confirm() {
        controller.onConfirmed();
    }

    public void cancel() {
        // Always cancels with reason OK.
        controller.onCancel(VerificationApi.CancelReason.OK);
    }

    @Override
    public void onStateChanged(VerificationController.State state) {
        // Only the EnterSmsCode state is reported. All other states are ignored.
        if (state == VerificationController.State.EnterSmsCode) {
            smsCodeRequested.onNext(true);
        }
    }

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
        // smsCodeRequested.l().
        if (smsCodeRequested.l()) {
            smsCodeRequested.onError(new VerificationException(failReason));
        } else {
            verificationResult.onError(new VerificationException(failReason));
        }
    }

    @Override
    public void onCompleted(String verificationId, String verificationService, String phoneNumber) {
        // verificationId is dropped. Only the service and the phone number reach the caller.
        verificationResult.onNext(new VerificationData(verificationService, phoneNumber));
    }

    /**
     * Carries the library's fail reason and has no message text.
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
