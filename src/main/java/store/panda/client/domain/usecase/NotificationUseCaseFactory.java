/*
 * A Dagger factory for DiscountInteractor. Each get() takes the current PandaApi, CacheUseCase and
 * DiscountUIManager from their providers and passes them, in that order, to a new interactor.
 * Nothing is cached, and create() just wraps the constructor. The asserts reject null providers
 * only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.presentation.delegates.notification.DiscountUIManager;

public final class NotificationUseCaseFactory implements Factory<DiscountInteractor> {
  private final Provider<PandaApi> remoteServiceProvider;

  private final Provider<CacheUseCase> cacheUseCaseProvider;

  private final Provider<DiscountUIManager> discountUIManagerProvider;

  public NotificationUseCaseFactory(
      Provider<PandaApi> remoteServiceProvider,
      Provider<CacheUseCase> cacheUseCaseProvider,
      Provider<DiscountUIManager> discountUIManagerProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
    assert cacheUseCaseProvider != null;
    this.cacheUseCaseProvider = cacheUseCaseProvider;
    assert discountUIManagerProvider != null;
    this.discountUIManagerProvider = discountUIManagerProvider;
  }

  @Override
  public DiscountInteractor get() {
    // Whether two interactors share a CacheUseCase or DiscountUIManager depends only on how those
    // providers are scoped, because a fresh value is requested here on every call.
    return new DiscountInteractor(
        remoteServiceProvider.get(), cacheUseCaseProvider.get(), discountUIManagerProvider.get());
  }

  public static Factory<DiscountInteractor> create(
      Provider<PandaApi> remoteServiceProvider,
      Provider<CacheUseCase> cacheUseCaseProvider,
      Provider<DiscountUIManager> discountUIManagerProvider) {
    return new NotificationUseCaseFactory(
        remoteServiceProvider, cacheUseCaseProvider, discountUIManagerProvider);
  }
}
