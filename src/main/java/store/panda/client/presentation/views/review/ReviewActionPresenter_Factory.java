package store.panda.client.presentation.views.review;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() constructs a new presenter and injects its members, so no instance is shared.
 */
public final class ReviewActionPresenter_Factory implements Factory<ReviewActionPresenter> {
  private final MembersInjector<ReviewActionPresenter> presenterProvider;

  public ReviewActionPresenter_Factory(MembersInjector<ReviewActionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReviewActionPresenter get() {
    return MembersInjectors.injectMembers(presenterProvider, new ReviewActionPresenter());
  }

  public static Factory<ReviewActionPresenter> create(MembersInjector<ReviewActionPresenter> presenterProvider) {
    return new ReviewActionPresenter_Factory(presenterProvider);
  }
}
