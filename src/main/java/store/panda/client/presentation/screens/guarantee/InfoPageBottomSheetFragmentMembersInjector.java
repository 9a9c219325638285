/*
 * Fills the presenter field of an InfoPageBottomSheetFragment from a Provider. injectMembers
 * rejects a null fragment and calls the provider on every injection, so whether fragments share a
 * presenter depends on that provider.
 */
package store.panda.client.presentation.screens.guarantee;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoPageBottomSheetFragmentMembersInjector implements MembersInjector<InfoPageBottomSheetFragment> {
  private final Provider<InfoPagePresenter> presenterProvider;

  public InfoPageBottomSheetFragmentMembersInjector(Provider<InfoPagePresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoPageBottomSheetFragment> create(Provider<InfoPagePresenter> presenterProvider) {
      return new InfoPageBottomSheetFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoPageBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
