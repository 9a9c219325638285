/*
 * Drives the phone change flow for a PhoneChangeView: checkPhoneNumber asks the server whether the
 * number is free and, if it is, opens verification, and changePhone then submits the verified
 * number with its token and session id. Both requests run on the io scheduler and deliver on the
 * main thread. Each keeps its Subscription in a field, so a repeated call cancels the earlier
 * request and onViewDetached cancels both. setInitialPhone prefills either the given phone or the
 * detected country's calling code.
 */
package store.panda.client.presentation.screens.profile.phonechange;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.Country;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.presentation.base.BasePhoneCheckPresenter;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.SubscriptionUtils;

public class PhoneChangePresenter extends BasePhoneCheckPresenter<PhoneChangeView> {

    /**
     * Open requests: each is replaced on the next call to its method and cancelled in
     * onViewDetached.
     */
    private Subscription changePhoneSubscription;
    /**
     * changePhoneUseCase is used only by changePhone, countryRepository only by setInitialPhone,
     * and phoneCheckUseCase only by checkPhoneNumber.
     */
    private final DeliveryRepository changePhoneUseCase;
    private final CountryUseCase countryRepository;
    private final AccountService phoneCheckUseCase;

    private Subscription phoneCheckSubscription;

    public PhoneChangePresenter(PhoneVerificationListener phoneCheckDelegate, CountryUseCase countryRepository, AccountService phoneCheckUseCase, DeliveryRepository changePhoneUseCase) {
        super(phoneCheckDelegate);
        this.countryRepository = countryRepository;
        this.phoneCheckUseCase = phoneCheckUseCase;
        this.changePhoneUseCase = changePhoneUseCase;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(changePhoneSubscription);
        SubscriptionUtils.unsubscribeSafely(phoneCheckSubscription);
    }

    /**
     * phoneEnterDone is the formatter's last completeness state as passed in by the activity; when
     * it is false, only a format snackbar is shown and no request is made.
     */
    public void checkPhoneNumber(final String phone, Boolean phoneEnterDone) {
        checkViewAttached();
        if (phoneEnterDone) {
            // A stale occupied-phone error is cleared and the progress dialog shown before the
            // request; both outcomes below hide the dialog again.
            getView().hidePhoneOccupiedError();
            getView().showProgressDialog();
            SubscriptionUtils.unsubscribeSafely(phoneCheckSubscription);
            // The server gets the normalized number, while the formatted phone is kept and handed
            // to openPhoneVerifyScreen on success.
            phoneCheckSubscription = phoneCheckUseCase.checkPhoneNotInUse(PhoneUtils.normalizePhone(phone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<EmptyAck>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideProgressDialog();
                            // The error body can be read only once, so it is parsed once.
                            ApiResponse error = ErrorParser.parseError(throwable);
                            getView().showCheckError(error.getError());
                            // After any check failure the button stays disabled until the
                            // formatter reports a new state through setEnterButtonEnabled.
                            getView().changeEnterButtonState(false);
                            // A phone already in use also marks the field with the occupied-phone
                            // error, on top of the snackbar.
                            if (error.getCode() == ApiResponse.ERROR_CODE_PHONE_ALREADY_IN_USE) {
                                getView().showPhoneOccupiedError();
                            }
                        }

                        @Override
                        public void onNext(EmptyAck response) {
                            getView().hideProgressDialog();
                            // Success means the number is free; verification opens next, and its
                            // result makes the activity call changePhone.
                            getView().openPhoneVerifyScreen(phone);
                        }
                    });
        } else {
            getView().showPhoneFormatError();
        }
    }

    /**
     * Called after verification and again from the error dialog's retry. A failure shows the retry
     * dialog and disables the button; a success sends the view back to its caller with the new
     * number.
     */
    public void changePhone(String formattedNumber, String libverifyToken, String sessionId) {
        checkViewAttached();
        getView().showProgressDialog();
        SubscriptionUtils.unsubscribeSafely(changePhoneSubscription);
        changePhoneSubscription = changePhoneUseCase.fetchAndCache(PhoneUtils.normalizePhone(formattedNumber), libverifyToken, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyAck>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideProgressDialog();
                        getView().showchangePhoneErrorDialog();
                        getView().changeEnterButtonState(false);
                    }

                    @Override
                    public void onNext(EmptyAck response) {
                        getView().hideProgressDialog();
                        getView().backToProfileEditSreeen();
                    }
                });
    }

    /**
     * These forwarders let the activity route formatter callbacks through the presenter instead of
     * updating the view directly.
     */
    public void setEnterButtonEnabled(boolean active) {
        getView().changeEnterButtonState(active);
    }

    public void showVerificationError(String errorMessage) {
        getView().showPhoneVerificationError(errorMessage);
    }

    /**
     * A null or empty phone falls back to the calling code from detectCountry(); otherwise the
     * given phone is shown as is. getView() is used without checkViewAttached, so a view must
     * already be attached.
     */
    public void setInitialPhone(String initialPhone) {
        if (initialPhone == null || initialPhone.isEmpty()) {
            Country country = countryRepository.detectCountry();
            getView().setCode(country.getCallingCode());
        } else {
            getView().setPhoneNumber(initialPhone);
        }
    }
}
