/*
 * Validates the registration form and runs the two network steps. validateAndVerifyPhone requests
 * a phone code and then asks the view to open verification. register sends the profile, the
 * optional avatar and the verification data. Both requests subscribe on the io scheduler and
 * deliver on the main thread. Each is held in its own Subscription, which is cancelled before a
 * new request and when the view detaches. Every outcome reaches the screen only through
 * RegistrationView calls.
 */
package store.panda.client.presentation.screens.loginandregistration.registration;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;
import rx.Subscription;

import java.io.File;

import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.Country;
import store.panda.client.data.model.RegistrationError;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.presentation.base.BasePhoneCheckPresenter;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.util.TempFileUtils;

public class RegistrationPresenter extends BasePhoneCheckPresenter<RegistrationView> {

    private final AccountService registerUseCase;
    private final CountryUseCase callingCodeUseCase;

    private Subscription registrationSubscription;
    private Subscription phoneSubscription;

    public RegistrationPresenter(PhoneVerificationListener phoneCheckDelegate, CountryUseCase callingCodeUseCase, AccountService registerUseCase) {
        super(phoneCheckDelegate);
        this.callingCodeUseCase = callingCodeUseCase;
        this.registerUseCase = registerUseCase;
    }

    /**
     * Cancels both requests, so their callbacks are not delivered after the view detaches.
     */
    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(registrationSubscription);
        SubscriptionUtils.unsubscribeSafely(phoneSubscription);
    }

    public void register(final String name,
                         final String lastName,
                         final String phone,
                         final String token,
                         final String sessionId,
                         File photoFile) {
        checkViewAttached();

        // Both names are trimmed before validation and sending, so "  Ann " is sent as "Ann" and "
        // " becomes "" and fails.
        final String trimName = name.trim();
        final String trimLastName = lastName.trim();

        // The two checks are separate statements, so both run, and an empty name and an empty last
        // name show their errors at the same time.
        final boolean isNameValid = validateName(trimName);

        final boolean isLastNameValid = validateLastname(trimLastName);

        if (isNameValid && isLastNameValid) {
            getView().hideKeyboard();
            getView().showProgressDialog();

            // Any earlier registration request is cancelled first, so a repeated call leaves only
            // one request running.
            SubscriptionUtils.unsubscribeSafely(registrationSubscription);
            registrationSubscription = registerUseCase.updateProfileWithAvatar(
                    trimName,
                    trimLastName,
                    photoFile,
                    token,
                    sessionId,
                    phone
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            //do nothing
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the dialog is dismissed and the parsed server message is
                            // shown next to the register button.
                            getView().hideProgressDialog();
                            getView().showRegistrationError(ErrorParser.parseError(e).getError());
                        }

                        @Override
                        public void onNext(Object o) {
                            onRegistered((UserToken) o);
                        }

                        // Runs only on success, in this order: analytics event, temporary pictures
                        // cleared, sign-in broadcast, dialog dismissed, main screen opened.
                        public void onRegistered(UserToken token) {
                            Analytics.trackEvent(Analytics.AnalyticsAction.REGISTRATION);
                            TempFileUtils.clearPictures();
                            getView().sendSuccessLoginBroadcastEvent();
                            getView().hideProgressDialog();
                            getView().showMainScreen();
                        }
                    });
        }

    }

    /**
     * Returns whether the name is non-empty and shows or clears the field error to match. The
     * focus listener calls it with untrimmed text; register calls it with trimmed text.
     */
    public boolean validateName(String name) {
        checkViewAttached();

        if (name.isEmpty()) {
            getView().showNameError();
            return false;
        } else {
            getView().hideErrorName();
            return true;
        }
    }

    public boolean validateLastname(String lastName) {
        checkViewAttached();

        if (lastName.isEmpty()) {
            getView().showLastNameError();
            return false;
        } else {
            getView().hideErrorLastname();
            return true;
        }
    }

    public void onPhotoClick() {
        checkViewAttached();
        getView().checkPermission();
    }

    /**
     * Receives the outcome of the view's checkPermission request.
     */
    public void onPhotoPermissionResult(boolean granted){
        checkViewAttached();
        if (granted) {
            getView().showImageSourceDialog();
        } else {
            getView().showPickPhotoUnavaliableError();
        }
    }

    public void validateAndVerifyPhone(String name, String lastName, String phone, boolean phoneNumberCompleted, boolean isPhoneVerified) {
        checkViewAttached();

        // An already confirmed phone goes straight to registration; register() then checks the
        // names itself.
        if (isPhoneVerified) {
            getView().registerUser();
            return;
        }

        // The phone error is shown while the names are still validated below, so an incomplete
        // number with an empty name shows both errors and sends no request.
        if (!phoneNumberCompleted) {
            getView().showPhoneEnterError();
        }
        final String trimName = name.trim();
        final String trimLastName = lastName.trim();

        final boolean isNameValid = validateName(trimName);

        final boolean isLastNameValid = validateLastname(trimLastName);

        if (phoneNumberCompleted && isNameValid && isLastNameValid) {
            getView().hideKeyboard();
            getView().hidePhoneEnterError();
            getView().showProgressDialog();
            SubscriptionUtils.unsubscribeSafely(phoneSubscription);
            // The formatted number is normalized by PhoneUtils before it is sent to
            // requestPhoneCode.
            phoneSubscription = registerUseCase
                    .requestPhoneCode(PhoneUtils.normalizePhone(phone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            //do nothing
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().hideProgressDialog();
                            final ApiResponse error = ErrorParser.parseError(e);
                            // A phone already in use shows the occupied message; any other error
                            // shows its own message.
                            if (error instanceof RegistrationError) {
                                RegistrationError registrationError = (RegistrationError) error;
                                if (registrationError.isPhoneAlreadyInUse()) {
                                    getView().showPhoneOccupiedError();
                                } else if (registrationError.arePhoneAndEmailAlreadyInUse()) {
                                    getView().showPhoneOccupiedError();
                                } else {
                                    getView().showCheckError(registrationError.getError());
                                }
                            } else {
                                getView().showCheckError(error.getError());
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onPhoneCodeRequested((EmptyAck) o);
                        }

                        // On success the dialog closes and verification opens. The view's result
                        // for request code 10 then leads to register().
                        public void onPhoneCodeRequested(EmptyAck emptyAck) {
                            getView().hideProgressDialog();
                            getView().showPhoneVerifyScreen();
                        }
                    });
        }
    }

    /**
     * Country detection runs synchronously on the calling thread; in the activity that is onCreate
     * on the main thread.
     */
    public void loadCallingCode() {
        Country country = callingCodeUseCase.detectCountry();
        getView().setCode(country.getCallingCode());
    }
}
