/*
 * Creates ReviewInMainPresenter instances: get calls the no-argument constructor and then hands
 * the object to the member injector, which fills any injected fields or methods before the
 * presenter is returned. create is a static alias for the constructor.
 */
package store.panda.client.presentation.screens.mainpage.reviewinmain;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReviewInMainPresenter_Factory
    implements Factory<ReviewInMainPresenter> {
  private final MembersInjector<ReviewInMainPresenter> presenterMembersInjector;

  public ReviewInMainPresenter_Factory(MembersInjector<ReviewInMainPresenter> presenterMembersInjector) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
  }

  @Override
  public ReviewInMainPresenter get() {
    // A new presenter is built on every call; this factory keeps no instance.
    return MembersInjectors.injectMembers(presenterMembersInjector, new ReviewInMainPresenter());
  }

  public static Factory<ReviewInMainPresenter> create(
      MembersInjector<ReviewInMainPresenter> presenterMembersInjector) {
    return new ReviewInMainPresenter_Factory(presenterMembersInjector);
  }
}
