/*
 * Base presenter for phone-check screens. The three getters read verification data from the
 * PhoneVerificationListener passed to the constructor. The country-code methods forward to the
 * attached view, so they need attachView to have run, and they throw NullPointerException while no
 * view is attached.
 */
package store.panda.client.presentation.base;

import ru.pelraro.libverify.api.VerificationApi;

import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public abstract class BasePhoneCheckPresenter<T extends PhoneCheckView & MvpView> extends BasePresenter<T> {
    protected PhoneVerificationListener delegate;

    public BasePhoneCheckPresenter(PhoneVerificationListener delegate) {
        this.delegate = delegate;
    }

    public String getCountryCode() {
        return delegate.getVerificationService();
    }

    public VerificationApi.PhoneNumberCheckSession getCheckSession() {
        return delegate.getPhoneCheckSession();
    }

    public String getPhone() {
        return delegate.getSuggestedPhoneNumber();
    }

    public void showCountryPicker() {
        getView().showCountryCodeSelectScreen();
    }

    public void setCountryCode(String code) {
        getView().showSelectedCountryCode(code);
    }
}
