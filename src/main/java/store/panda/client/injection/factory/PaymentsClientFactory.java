/*
 * Supplies the wallet PaymentsClient to Dagger; PaymentModule.providePaymentsClient builds it from
 * a Context fetched from contextProvider on every get.
 */
package store.panda.client.injection.factory;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsClientFactory implements Factory<PaymentsClient> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  public PaymentsClientFactory(PaymentModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentsClient get() {
    return providePaymentsClient();
  }

  public PaymentsClient providePaymentsClient() {
    // The Context is resolved before the module call; a null client from the module raises
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.providePaymentsClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentsClient> create(
      PaymentModule module, Provider<Context> contextProvider) {
    return new PaymentsClientFactory(module, contextProvider);
  }
}
