/*
 * Factory that builds a new FeaturePresenter on each get call and runs the supplied members
 * injector over it before returning it.
 */
package store.panda.client.presentation.screens.feature;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeaturePresenter_Factory implements Factory<FeaturePresenter> {
  private final MembersInjector<FeaturePresenter> membersInjector;

  public FeaturePresenter_Factory(MembersInjector<FeaturePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FeaturePresenter get() {
    // Nothing is cached, so every get yields a separate presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new FeaturePresenter());
  }

  public static Factory<FeaturePresenter> create(MembersInjector<FeaturePresenter> membersInjector) {
    return new FeaturePresenter_Factory(membersInjector);
  }
}
