/*
 * Fills the presenter field of a ConfirmDiscussionBottomSheetFragment from a provider. The
 * fragment triggers this through its activity component in onViewCreated.
 */
package store.panda.client.presentation.screens.orders.details.confirm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmDiscussionBottomSheetFragment_MembersInjector
    implements MembersInjector<ConfirmDiscussionBottomSheetFragment> {
  private final Provider<ConfirmDiscussionPresenter> presenterProvider;

  public ConfirmDiscussionBottomSheetFragment_MembersInjector(
      Provider<ConfirmDiscussionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmDiscussionBottomSheetFragment> create(
      Provider<ConfirmDiscussionPresenter> presenterProvider) {
    return new ConfirmDiscussionBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmDiscussionBottomSheetFragment instance) {
    // A null fragment raises a NullPointerException. Otherwise each call assigns whatever the
    // provider returns, so whether the presenter is shared depends on the provider.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
