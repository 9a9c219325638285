/*
 * Dagger factory that builds a new ViewLimitChecker on each get() call from a ProfileRepository
 * and a HomePromoInteractor taken from its providers. Its static create returns a new factory per
 * call, unlike the shared-instance factories for classes without dependencies.
 */
package store.panda.client.presentation.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.domain.usecase.HomePromoInteractor;
import store.panda.client.domain.usecase.ProfileRepository;

public final class ViewLimitCheckerFactory implements Factory
{
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<HomePromoInteractor> homePromoInteractorProvider;

  @Override
  public Object get()
  {
    return createChecker();
  }

  public ViewLimitCheckerFactory(Provider<ProfileRepository> profileRepositoryProvider, Provider<HomePromoInteractor> homePromoInteractorProvider)
  {
    // These checks run only when assertions are enabled; otherwise a null provider fails on the
    // first createChecker call.
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert homePromoInteractorProvider != null;
    this.homePromoInteractorProvider = homePromoInteractorProvider;
  }

  public ViewLimitChecker createChecker()
  {
    // Each checker has its own disabled flag, so calling disable on one leaves the others built
    // here unaffected.
    return new ViewLimitChecker(profileRepositoryProvider.get(), homePromoInteractorProvider.get());
  }

  public static Factory<ViewLimitChecker> create(Provider<ProfileRepository> profileRepositoryProvider, Provider<HomePromoInteractor> homePromoInteractorProvider)
  {
    return new ViewLimitCheckerFactory(profileRepositoryProvider, homePromoInteractorProvider);
  }
}
