/*
 * Gives PaymentActivity its presenter when onCreate calls activityComponent().inject. Construction
 * only stores the provider. Each injectMembers call assigns whatever the provider returns to the
 * paymentPresenter field and rejects a null activity with a NullPointerException.
 */
package store.panda.client.presentation.screens.cartandordering.payment;

public final class PaymentActivityMembersInjector implements dagger.MembersInjector<PaymentActivity> {

    private final javax.inject.Provider<PaymentPresenter> paymentPresenterProvider;

    public PaymentActivityMembersInjector(javax.inject.Provider<PaymentPresenter> paymentPresenterProvider) {
        assert paymentPresenterProvider != null;
        this.paymentPresenterProvider = paymentPresenterProvider;
    }

    public static dagger.MembersInjector<PaymentActivity> create(javax.inject.Provider<PaymentPresenter> paymentPresenterProvider) {
        return new PaymentActivityMembersInjector(paymentPresenterProvider);
    }

    @Override
    public void injectMembers(PaymentActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.paymentPresenter = paymentPresenterProvider.get();
    }
}
