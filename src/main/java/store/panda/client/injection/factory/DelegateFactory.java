/*
 * Builds the UserDelegate for Dagger by taking an AuthRepository, CartInteractor,
 * ProductInteractor and LegalLinkResolver from their providers and passing them to
 * ActivityModule.provideDelegate. The factory keeps the providers, not their values, so each get
 * asks every provider again, and the module decides whether the delegate is new or shared. A null
 * result from the module ends in a NullPointerException with Dagger's message.
 */
package store.panda.client.injection.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.CartInteractor;
import store.panda.client.domain.usecase.ProductInteractor;
import store.panda.client.presentation.delegates.legal.LegalLinkResolver;
import store.panda.client.presentation.delegates.user.UserDelegate;

public final class DelegateFactory implements Factory<UserDelegate> {
  private final ActivityModule module;

  /**
   * Providers are stored unresolved, so dependencies are resolved only when get runs.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<ProductInteractor> productInteractorProvider;

  private final Provider<LegalLinkResolver> legalLinkResolverProvider;

  public DelegateFactory(
      ActivityModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<ProductInteractor> productInteractorProvider,
      Provider<LegalLinkResolver> legalLinkResolverProvider) {
    // These asserts run only with Java assertions enabled. Without them, a null provider shows up
    // later as a NullPointerException inside provideDelegate.
    assert module != null;
    this.module = module;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert cartInteractorProvider != null;
    this.cartInteractorProvider = cartInteractorProvider;
    assert productInteractorProvider != null;
    this.productInteractorProvider = productInteractorProvider;
    assert legalLinkResolverProvider != null;
    this.legalLinkResolverProvider = legalLinkResolverProvider;
  }

  @Override
  public UserDelegate get() {
    return provideDelegate();
  }

  public UserDelegate provideDelegate() {
    // Java evaluates the arguments left to right, so the providers are resolved in this order:
    // auth, cart, product, then legal links.
    return Preconditions.checkNotNull(
        module.provideDelegate(
            authRepositoryProvider.get(),
            cartInteractorProvider.get(),
            productInteractorProvider.get(),
            legalLinkResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<UserDelegate> create(
      ActivityModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<ProductInteractor> productInteractorProvider,
      Provider<LegalLinkResolver> legalLinkResolverProvider) {
    return new DelegateFactory(
        module,
        authRepositoryProvider,
        cartInteractorProvider,
        productInteractorProvider,
        legalLinkResolverProvider);
  }
}
