/*
 * Fills the presenter field of a BrandCatalogActivity from a Provider. The constructor and create
 * only store the provider. Each injectMembers call asks it for a presenter, so whether presenters
 * are shared depends on that provider.
 */
package store.panda.client.presentation.screens.brands;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandCatalogActivity_MembersInjector implements MembersInjector<BrandCatalogActivity> {
  private final Provider<BrandCatalogPresenter> presenterProvider;

  public BrandCatalogActivity_MembersInjector(Provider<BrandCatalogPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrandCatalogActivity> create(
      Provider<BrandCatalogPresenter> presenterProvider) {
    return new BrandCatalogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrandCatalogActivity instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
