/*
 * Dagger factory that builds a new FullScreenImageViewPresenter with the no-argument constructor
 * on each get, then runs the given members injector on it before returning it.
 */
package store.panda.client.presentation.screens.pictureviewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FullScreenImageViewPresenter_Factory implements Factory<FullScreenImageViewPresenter> {
  private final MembersInjector<FullScreenImageViewPresenter> membersInjector;

  public FullScreenImageViewPresenter_Factory(MembersInjector<FullScreenImageViewPresenter> membersInjector) {
    // The assert only runs with JVM assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FullScreenImageViewPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new FullScreenImageViewPresenter());
  }

  public static Factory<FullScreenImageViewPresenter> create(MembersInjector<FullScreenImageViewPresenter> membersInjector) {
    // Each call returns a new factory around the injector.
    return new FullScreenImageViewPresenter_Factory(membersInjector);
  }
}
