/*
 * Builds SplitNumberPresenter instances for Dagger. get asks progressHelperProvider for a
 * DataSyncHelper and constructs a new presenter with it, then runs the members injector on that
 * presenter and returns it. create and the constructor only store the two dependencies.
 */
package store.panda.client.presentation.screens.splitnumber;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.util.DataSyncHelper;

public final class SplitNumberPresenter_Factory implements Factory<SplitNumberPresenter> {
  private final MembersInjector<SplitNumberPresenter> membersInjector;

  private final Provider<DataSyncHelper> progressHelperProvider;

  public SplitNumberPresenter_Factory(
      MembersInjector<SplitNumberPresenter> membersInjector,
      Provider<DataSyncHelper> progressHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert progressHelperProvider != null;
    this.progressHelperProvider = progressHelperProvider;
  }

  @Override
  public SplitNumberPresenter get() {
    // Each call gives a new presenter, and the fields set by the members injector are filled only
    // after the constructor has run.
    return MembersInjectors.injectMembers(
        membersInjector, new SplitNumberPresenter(progressHelperProvider.get()));
  }

  public static Factory<SplitNumberPresenter> create(
      MembersInjector<SplitNumberPresenter> membersInjector,
      Provider<DataSyncHelper> progressHelperProvider) {
    return new SplitNumberPresenter_Factory(membersInjector, progressHelperProvider);
  }
}
