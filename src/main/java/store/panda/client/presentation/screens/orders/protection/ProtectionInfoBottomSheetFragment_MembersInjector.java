/*
 * Injects the presenter into a ProtectionInfoBottomSheetFragment. On each injectMembers() call the
 * stored provider is asked for a ProtectionPresenter, and the result is written directly to the
 * fragment's presenter field.
 */
package store.panda.client.presentation.screens.orders.protection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtectionInfoBottomSheetFragment_MembersInjector
    implements MembersInjector<ProtectionInfoBottomSheetFragment> {
  private final Provider<ProtectionPresenter> presenterProvider;

  public ProtectionInfoBottomSheetFragment_MembersInjector(
      Provider<ProtectionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProtectionInfoBottomSheetFragment> create(
      Provider<ProtectionPresenter> presenterProvider) {
    return new ProtectionInfoBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProtectionInfoBottomSheetFragment instance) {
    // A null fragment fails fast with a descriptive NullPointerException rather than at the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
