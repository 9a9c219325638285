package store.panda.client.presentation.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.usecase.HomePromoInteractor;
import store.panda.client.domain.usecase.ProfileRepository;

/**
 * Each get() builds a new checker, so disable() on one checker does not affect another.
 */
public final class ViewLimitCheckerFactory implements Factory
{
  private final Provider<ProfileRepository> productSourceProvider;

  private final Provider<HomePromoInteractor> viewCountRepositoryProvider;

  @Override
  public Object get()
  {
    return createChecker();
  }

  /**
   * The asserts check only when Java assertions are enabled.
   */
  public ViewLimitCheckerFactory(Provider<ProfileRepository> productSourceProvider, Provider<HomePromoInteractor> viewCountRepositoryProvider)
  {
    assert productSourceProvider != null;
    this.productSourceProvider = productSourceProvider;
    assert viewCountRepositoryProvider != null;
    this.viewCountRepositoryProvider = viewCountRepositoryProvider;
  }

  public ViewLimitChecker createChecker()
  {
    return new ViewLimitChecker(productSourceProvider.get(), viewCountRepositoryProvider.get());
  }

  /**
   * Providers are kept and resolved on every get(), not at creation time.
   */
  public static Factory<ViewLimitChecker> create(Provider<ProfileRepository> productSourceProvider, Provider<HomePromoInteractor> viewCountRepositoryProvider)
  {
    return new ViewLimitCheckerFactory(productSourceProvider, viewCountRepositoryProvider);
  }
}
