package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.presentation.delegates.notification.DiscountUIManager;

/**
 * Each get() builds a new DiscountInteractor and asks every provider again. Whether the
 * CacheUseCase is shared therefore depends on how its provider is scoped.
 */
public final class NotificationUseCaseFactory implements Factory<DiscountInteractor> {
  private final Provider<PandaApi> remoteServiceProvider;

  private final Provider<CacheUseCase> cacheUseCaseProvider;

  private final Provider<DiscountUIManager> notificationDelegateProvider;

  public NotificationUseCaseFactory(
      Provider<PandaApi> remoteServiceProvider,
      Provider<CacheUseCase> cacheUseCaseProvider,
      Provider<DiscountUIManager> notificationDelegateProvider) {
    // These asserts are active only when assertions are enabled.
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
    assert cacheUseCaseProvider != null;
    this.cacheUseCaseProvider = cacheUseCaseProvider;
    assert notificationDelegateProvider != null;
    this.notificationDelegateProvider = notificationDelegateProvider;
  }

  @Override
  public DiscountInteractor get() {
    // Arguments follow the constructor order: API, cache use case, then the discount UI manager.
    return new DiscountInteractor(
        remoteServiceProvider.get(), cacheUseCaseProvider.get(), notificationDelegateProvider.get());
  }

  public static Factory<DiscountInteractor> create(
      Provider<PandaApi> remoteServiceProvider,
      Provider<CacheUseCase> cacheUseCaseProvider,
      Provider<DiscountUIManager> notificationDelegateProvider) {
    return new NotificationUseCaseFactory(
        remoteServiceProvider, cacheUseCaseProvider, notificationDelegateProvider);
  }
}
