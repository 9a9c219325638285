/*
 * Supplies the PaymentDelegate to Dagger by resolving a Context, PaymentsClient, Base64Encoder,
 * PaymentTypeResolver and PaymentInteractor and passing them to
 * PaymentModule.providePaymentDelegate. Each dependency is kept as a Provider and read only inside
 * providePaymentDelegate, so every get resolves all five again, and the module controls any reuse.
 * A null delegate from the module stops with a NullPointerException carrying Dagger's message.
 */
package store.panda.client.injection.factory;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.domain.interactor.PaymentInteractor;
import store.panda.client.presentation.delegates.payment.PaymentDelegate;
import store.panda.client.presentation.delegates.payment.PaymentTypeResolver;
import store.panda.client.presentation.util.Base64Encoder;

public final class PaymentDelegateFactory implements Factory<PaymentDelegate> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider for the wallet PaymentsClient; it is resolved on each get, not at construction.
   */
  private final Provider<PaymentsClient> paymentsClientProvider;

  private final Provider<Base64Encoder> base64EncoderProvider;

  private final Provider<PaymentTypeResolver> paymentTypeResolverProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  public PaymentDelegateFactory(
      PaymentModule module,
      Provider<Context> contextProvider,
      Provider<PaymentsClient> paymentsClientProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<PaymentTypeResolver> paymentTypeResolverProvider,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    // Assertions guard construction only when assertions are enabled; otherwise a null provider
    // fails at the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert paymentsClientProvider != null;
    this.paymentsClientProvider = paymentsClientProvider;
    assert base64EncoderProvider != null;
    this.base64EncoderProvider = base64EncoderProvider;
    assert paymentTypeResolverProvider != null;
    this.paymentTypeResolverProvider = paymentTypeResolverProvider;
    assert paymentInteractorProvider != null;
    this.paymentInteractorProvider = paymentInteractorProvider;
  }

  @Override
  public PaymentDelegate get() {
    return providePaymentDelegate();
  }

  public PaymentDelegate providePaymentDelegate() {
    // Arguments follow the module method's order: context, payments client, encoder, type
    // resolver, interactor. Each provider's get runs exactly once per call.
    return Preconditions.checkNotNull(
        module.providePaymentDelegate(
            contextProvider.get(),
            paymentsClientProvider.get(),
            base64EncoderProvider.get(),
            paymentTypeResolverProvider.get(),
            paymentInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static Factory<PaymentDelegate> create(
      PaymentModule module,
      Provider<Context> contextProvider,
      Provider<PaymentsClient> paymentsClientProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<PaymentTypeResolver> paymentTypeResolverProvider,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    return new PaymentDelegateFactory(
        module,
        contextProvider,
        paymentsClientProvider,
        base64EncoderProvider,
        paymentTypeResolverProvider,
        paymentInteractorProvider);
  }
}
