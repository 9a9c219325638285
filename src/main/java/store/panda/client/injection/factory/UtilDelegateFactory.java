/*
 * Supplies the UtilDelegate to Dagger through PaymentModule.provideUtilDelegate, resolving a
 * Context, Base64Encoder and UtilResourceProvider from their providers on every get. The module
 * field is a PaymentModule, the same module type PaymentDelegateFactory uses, so that module
 * builds both delegates. A null result from the module raises NullPointerException with Dagger's
 * message.
 */
package store.panda.client.injection.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.util.UtilResourceProvider;
import store.panda.client.presentation.delegates.util.UtilDelegate;
import store.panda.client.presentation.util.Base64Encoder;

public final class UtilDelegateFactory implements Factory<UtilDelegate> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Base64Encoder> base64EncoderProvider;

  /**
   * Lacks the Provider suffix the other fields use, yet it is a Provider and is resolved only in
   * provideUtilDelegate.
   */
  private final Provider<UtilResourceProvider> utilResourceProvider;

  public UtilDelegateFactory(
      PaymentModule module,
      Provider<Context> contextProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<UtilResourceProvider> utilResourceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert base64EncoderProvider != null;
    this.base64EncoderProvider = base64EncoderProvider;
    assert utilResourceProvider != null;
    this.utilResourceProvider = utilResourceProvider;
  }

  @Override
  public UtilDelegate get() {
    return provideUtilDelegate();
  }

  public UtilDelegate provideUtilDelegate() {
    // Arguments are resolved left to right: context, encoder, then resource provider.
    return Preconditions.checkNotNull(
        module.provideUtilDelegate(
            contextProvider.get(), base64EncoderProvider.get(), utilResourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UtilDelegate> create(
      PaymentModule module,
      Provider<Context> contextProvider,
      Provider<Base64Encoder> base64EncoderProvider,
      Provider<UtilResourceProvider> utilResourceProvider) {
    return new UtilDelegateFactory(
        module, contextProvider, base64EncoderProvider, utilResourceProvider);
  }
}
