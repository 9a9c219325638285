/*
 * Supplies a FavouriteFragment with its presenter: the provider is held from construction, and
 * each injectMembers call writes one value from it into the fragment's presenter field, throwing
 * on a null fragment.
 */
package store.panda.client.presentation.screens.favourite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteFragment_MembersInjector implements MembersInjector<FavouriteFragment> {
  private final Provider<FavouritePresenter> presenterProvider;

  public FavouriteFragment_MembersInjector(Provider<FavouritePresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavouriteFragment> create(
      Provider<FavouritePresenter> presenterProvider) {
    return new FavouriteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavouriteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
