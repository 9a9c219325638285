/*
 * Dagger factory that builds a LandingPresenter from a BitmapLoader provider, then runs its
 * members injector over the new object.
 */
package store.panda.client.presentation.screens.products.landing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.presentation.util.BitmapLoader;

public final class LandingPresenter_Factory implements Factory<LandingPresenter> {
  private final MembersInjector<LandingPresenter> membersInjector;

  private final Provider<BitmapLoader> bitmapLoaderProvider;

  public LandingPresenter_Factory(
      MembersInjector<LandingPresenter> membersInjector, Provider<BitmapLoader> bitmapLoaderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bitmapLoaderProvider != null;
    this.bitmapLoaderProvider = bitmapLoaderProvider;
  }

  @Override
  public LandingPresenter get() {
    // Constructor injection comes first and field injection second, so injected fields are not yet
    // set inside the LandingPresenter constructor. Each get() returns a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new LandingPresenter(bitmapLoaderProvider.get()));
  }

  public static Factory<LandingPresenter> create(
      MembersInjector<LandingPresenter> membersInjector, Provider<BitmapLoader> bitmapLoaderProvider) {
    return new LandingPresenter_Factory(membersInjector, bitmapLoaderProvider);
  }
}
