/*
 * Supplies SimpleVideoPlayerPresenter instances. Each get builds a new presenter with the
 * no-argument constructor and runs it through the stored members injector before returning it, so
 * this factory caches nothing.
 */
package store.panda.client.presentation.screens.help.videoplayer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SimpleVideoPlayerPresenterFactory
  implements Factory<SimpleVideoPlayerPresenter> {

  private final MembersInjector<SimpleVideoPlayerPresenter> presenterProvider;

  public SimpleVideoPlayerPresenterFactory(MembersInjector<SimpleVideoPlayerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SimpleVideoPlayerPresenter get() {
    return MembersInjectors.injectMembers(
      presenterProvider,
      new SimpleVideoPlayerPresenter()
    );
  }

  public static Factory<SimpleVideoPlayerPresenter> create(
    MembersInjector<SimpleVideoPlayerPresenter> presenterProvider) {
    return new SimpleVideoPlayerPresenterFactory(presenterProvider);
  }
}
