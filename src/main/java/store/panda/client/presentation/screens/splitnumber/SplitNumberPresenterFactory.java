package store.panda.client.presentation.screens.splitnumber;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.util.DataSyncHelper;

/**
 * Creates SplitNumberPresenter from a DataSyncHelper, then applies member injection to the new
 * instance.
 */
public final class SplitNumberPresenterFactory
    implements Factory<SplitNumberPresenter> {

  private final    MembersInjector<SplitNumberPresenter>
      membersInjector;

  private final Provider<DataSyncHelper> presenterProvider;

  public SplitNumberPresenterFactory(MembersInjector<SplitNumberPresenter> membersInjector, Provider<DataSyncHelper> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplitNumberPresenter get() {
    // The DataSyncHelper is fetched on every get(). Whether presenters share it depends on how
    // that provider is scoped.
    return MembersInjectors.injectMembers(
    membersInjector, new SplitNumberPresenter(presenterProvider.get()));
  }

  public static    Factory<SplitNumberPresenter> create(
      MembersInjector<SplitNumberPresenter> membersInjector, Provider<DataSyncHelper> presenterProvider) {
    return new SplitNumberPresenterFactory(membersInjector, presenterProvider);
  }
}
