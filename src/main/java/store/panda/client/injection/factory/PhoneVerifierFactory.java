/*
 * Supplies the PhoneVerifier to Dagger; each get resolves a PresenterDelegate from its provider
 * and passes it to PresenterModule.providePhoneVerifier.
 */
package store.panda.client.injection.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.phone.PhoneVerifier;
import store.panda.client.presentation.delegates.phone.PresenterDelegate;

public final class PhoneVerifierFactory implements Factory<PhoneVerifier> {
  private final PresenterModule module;

  /**
   * Held as a provider, so the delegate is resolved only when a verifier is requested.
   */
  private final Provider<PresenterDelegate> presenterDelegateProvider;

  public PhoneVerifierFactory(
      PresenterModule module, Provider<PresenterDelegate> presenterDelegateProvider) {
    assert module != null;
    this.module = module;
    assert presenterDelegateProvider != null;
    this.presenterDelegateProvider = presenterDelegateProvider;
  }

  @Override
  public PhoneVerifier get() {
    return providePhoneVerifier();
  }

  public PhoneVerifier providePhoneVerifier() {
    // A null verifier from the module raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.providePhoneVerifier(presenterDelegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneVerifier> create(
      PresenterModule module, Provider<PresenterDelegate> presenterDelegateProvider) {
    return new PhoneVerifierFactory(module, presenterDelegateProvider);
  }
}
