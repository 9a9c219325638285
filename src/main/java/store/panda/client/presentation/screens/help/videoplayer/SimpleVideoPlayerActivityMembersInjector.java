/*
 * Fills the injected presenter field of SimpleVideoPlayerActivity from a Provider. Each
 * injectMembers call asks the provider for a presenter, so whether instances are shared depends on
 * the provider it was built with.
 */
package store.panda.client.presentation.screens.help.videoplayer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SimpleVideoPlayerActivityMembersInjector
  implements MembersInjector<SimpleVideoPlayerActivity> {

  private final Provider<SimpleVideoPlayerPresenter> presenterProvider;

  public SimpleVideoPlayerActivityMembersInjector(Provider<SimpleVideoPlayerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SimpleVideoPlayerActivity> create(
    Provider<SimpleVideoPlayerPresenter> presenterProvider) {
    return new SimpleVideoPlayerActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SimpleVideoPlayerActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
