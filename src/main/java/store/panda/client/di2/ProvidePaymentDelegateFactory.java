/*
 * Produces a GooglePayDelegate by collecting a Context, a PaymentsClient, a Base64Encoder, a
 * GooglePayRequestFactory and a PaymentLinkInteractor from their providers and passing them to
 * PaymentModule.providePaymentDelegate. Each get() repeats all five lookups and the module call,
 * so the factory itself shares nothing between calls. The PaymentsClient comes from whatever
 * binding backs paymentsClient.
 */
package store.panda.client.di2;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.delegates.googlepay.GooglePayRequestFactory;
import store.panda.client.presentation.util.Base64Encoder;

public final class ProvidePaymentDelegateFactory implements Factory<GooglePayDelegate> {
    private final PaymentModule module;

    private final Provider<Context> context;

    private final Provider<PaymentsClient> paymentsClient;

    private final Provider<Base64Encoder> base64Encoder;

    private final Provider<GooglePayRequestFactory> googlePayRequestFactory;

    private final Provider<PaymentLinkInteractor> paymentInteractor;

    /**
     * Assertions check each of the six arguments only when assertions are enabled; the stored
     * providers are not invoked here, so building the factory never triggers their work.
     */
    public ProvidePaymentDelegateFactory(PaymentModule module, Provider<Context> context, Provider<PaymentsClient> paymentsClient, Provider<Base64Encoder> base64Encoder, Provider<GooglePayRequestFactory> googlePayRequestFactory, Provider<PaymentLinkInteractor> paymentInteractor) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert paymentsClient != null;
        this.paymentsClient = paymentsClient;
        assert base64Encoder != null;
        this.base64Encoder = base64Encoder;
        assert googlePayRequestFactory != null;
        this.googlePayRequestFactory = googlePayRequestFactory;
        assert paymentInteractor != null;
        this.paymentInteractor = paymentInteractor;
    }

    @Override
    public GooglePayDelegate get() {
        return providePaymentDelegate();
    }

    public GooglePayDelegate providePaymentDelegate() {
        // The five providers are queried left to right in the order written; a null result from
        // the module is rejected with a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.providePaymentDelegate(context.get(), paymentsClient.get(), base64Encoder.get(), googlePayRequestFactory.get(), paymentInteractor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory each time; two calls with the same arguments yield distinct factories
     * that behave the same.
     */
    public static Factory<GooglePayDelegate> create(PaymentModule module, Provider<Context> context, Provider<PaymentsClient> paymentsClient, Provider<Base64Encoder> base64Encoder, Provider<GooglePayRequestFactory> googlePayRequestFactory, Provider<PaymentLinkInteractor> paymentInteractor) {
        return new ProvidePaymentDelegateFactory(module, context, paymentsClient, base64Encoder, googlePayRequestFactory, paymentInteractor);
    }
}
