package store.panda.client.di2;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.delegates.googlepay.GooglePayRequestFactory;
import store.panda.client.presentation.util.Base64Encoder;

/**
 * Supplies the GooglePayDelegate built by PaymentModule from a context, PaymentsClient,
 * Base64Encoder, GooglePayRequestFactory and PaymentLinkInteractor.
 */
public final class ProvidePaymentDelegateFactory implements c_2<GooglePayDelegate> {
    private final PaymentModule module;

    private final a_2<Context> context;

    private final a_2<PaymentsClient> paymentsClient;

    private final a_2<Base64Encoder> uiUtils;

    private final a_2<GooglePayRequestFactory> paymentDelegateConfig;

    private final a_2<PaymentLinkInteractor> paymentInteractor;

    /**
     * The asserts only run with JVM assertions on; otherwise a null dependency shows up only when
     * providePaymentDelegate runs.
     */
    public ProvidePaymentDelegateFactory(PaymentModule module, a_2<Context> context, a_2<PaymentsClient> paymentsClient, a_2<Base64Encoder> uiUtils, a_2<GooglePayRequestFactory> paymentDelegateConfig, a_2<PaymentLinkInteractor> paymentInteractor) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert paymentsClient != null;
        this.paymentsClient = paymentsClient;
        assert uiUtils != null;
        this.uiUtils = uiUtils;
        assert paymentDelegateConfig != null;
        this.paymentDelegateConfig = paymentDelegateConfig;
        assert paymentInteractor != null;
        this.paymentInteractor = paymentInteractor;
    }

    @Override
    public GooglePayDelegate a() {
        return providePaymentDelegate();
    }

    /**
     * All five dependencies are asked on every call, in the parameter order of
     * module.providePaymentDelegate.
     */
    public GooglePayDelegate providePaymentDelegate() {
        return g_2.a(module.providePaymentDelegate(context.a(), paymentsClient.a(), uiUtils.a(), paymentDelegateConfig.a(), paymentInteractor.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<GooglePayDelegate> create(PaymentModule module, a_2<Context> context, a_2<PaymentsClient> paymentsClient, a_2<Base64Encoder> uiUtils, a_2<GooglePayRequestFactory> paymentDelegateConfig, a_2<PaymentLinkInteractor> paymentInteractor) {
        return new ProvidePaymentDelegateFactory(module, context, paymentsClient, uiUtils, paymentDelegateConfig, paymentInteractor);
    }
}
