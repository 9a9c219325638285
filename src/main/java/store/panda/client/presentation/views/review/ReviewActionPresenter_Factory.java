/*
 * Dagger factory that creates a new ReviewActionPresenter on every get() and runs the members
 * injector over it before returning it.
 */
package store.panda.client.presentation.views.review;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReviewActionPresenter_Factory implements Factory<ReviewActionPresenter> {
  private final MembersInjector<ReviewActionPresenter> membersInjector;

  public ReviewActionPresenter_Factory(MembersInjector<ReviewActionPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReviewActionPresenter get() {
    // Construction uses the no-argument constructor, so nothing besides membersInjector fills its
    // fields.
    return MembersInjectors.injectMembers(membersInjector, new ReviewActionPresenter());
  }

  public static Factory<ReviewActionPresenter> create(MembersInjector<ReviewActionPresenter> membersInjector) {
    return new ReviewActionPresenter_Factory(membersInjector);
  }
}
