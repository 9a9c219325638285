package store.panda.client.presentation.screens.cartandordering.payment;

/**
 * Fills PaymentActivity.paymentPresenter, the only injected field.
 */
public final class PaymentActivityMembersInjector implements dagger.a_2<PaymentActivity> {

    private final javax.a.a_2<PaymentPresenter> paymentPresenterProvider;

    public PaymentActivityMembersInjector(javax.a.a_2<PaymentPresenter> paymentPresenterProvider) {
        assert paymentPresenterProvider != null;
        this.paymentPresenterProvider = paymentPresenterProvider;
    }

    public static dagger.a_2<PaymentActivity> create(javax.a.a_2<PaymentPresenter> paymentPresenterProvider) {
        return new PaymentActivityMembersInjector(paymentPresenterProvider);
    }

    @Override
    public void a(PaymentActivity instance) {
        // This explicit null check runs even when assertions are disabled, unlike the assert in
        // the constructor.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called again on every injection.
        instance.paymentPresenter = paymentPresenterProvider.a();
    }
}
