/*
 * Supplies DebugActivity with its DebugPresenter by writing the presenter field from the given
 * Provider.
 */
package store.panda.client.presentation.screens.debug;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  private final Provider<DebugPresenter> presenterProvider;

  public DebugActivity_MembersInjector(Provider<DebugPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DebugActivity> create(
      Provider<DebugPresenter> presenterProvider) {
    return new DebugActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DebugActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, so whether activities share a presenter depends on
    // that provider.
    instance.presenter = presenterProvider.get();
  }
}
