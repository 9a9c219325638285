/*
 * Assigns a LandingBottomSheetFragment's presenter field from a LandingPresenter provider. The
 * constructor's non-null assert only takes effect with assertions enabled, and injectMembers
 * rejects a null fragment.
 */
package store.panda.client.presentation.screens.products.landing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LandingBottomSheetFragment_MembersInjector
    implements MembersInjector<LandingBottomSheetFragment> {
  private final Provider<LandingPresenter> presenterProvider;

  public LandingBottomSheetFragment_MembersInjector(Provider<LandingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandingBottomSheetFragment> create(
      Provider<LandingPresenter> presenterProvider) {
    return new LandingBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandingBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection. When the provider is LandingPresenter_Factory, each call
    // builds a new presenter.
    instance.presenter = presenterProvider.get();
  }
}
