// Stand-in for the phone-verification SDK (libverify, not served by any registry): callbacks of a
// verification run, delivered on the main thread.
package ru.pelraro.libverify.controls;

import ru.pelraro.libverify.api.VerificationApi;

public interface VerificationListener {
    void onStateChanged(VerificationController.State state);

    void onSmsCodeReceived(String code);

    void onIvrCallCompleted();

    void onIvrCallError(VerificationApi.FailReason failReason);

    void onIvrTimeoutUpdated();

    void onProgress(boolean enabled);

    void onPhoneNumberSearchResult(String phoneNumber);

    void onError(VerificationApi.FailReason failReason);

    /** Called once the entered code matched: the phone, the verification token and the session id. */
    void onCompleted(String phoneNumber, String token, String sessionId);
}
