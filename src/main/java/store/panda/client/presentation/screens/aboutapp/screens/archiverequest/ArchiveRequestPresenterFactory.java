/*
 * Supplies new ArchiveRequestPresenter instances: get delegates to createPresenter, which
 * constructs a presenter around the ProfileRepository from archiveRepositoryProvider and then lets
 * the members injector fill its injectable fields. The static create method is an alternative to
 * the constructor and holds the same two dependencies.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiverequest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.ProfileRepository;

public final class ArchiveRequestPresenterFactory implements Factory {
  private final MembersInjector<ArchiveRequestPresenter> membersInjector;

  private final Provider<ProfileRepository> archiveRepositoryProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public ArchiveRequestPresenterFactory(
      MembersInjector<ArchiveRequestPresenter> membersInjector,
      Provider<ProfileRepository> archiveRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert archiveRepositoryProvider != null;
    this.archiveRepositoryProvider = archiveRepositoryProvider;
  }

  public ArchiveRequestPresenter createPresenter() {
    // Construction comes first and member injection second, so fields set by the injector are not
    // yet available inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new ArchiveRequestPresenter(archiveRepositoryProvider.get()));
  }

  public static Factory<ArchiveRequestPresenter> create(
      MembersInjector<ArchiveRequestPresenter> membersInjector,
      Provider<ProfileRepository> archiveRepositoryProvider) {
    return new ArchiveRequestPresenterFactory(membersInjector, archiveRepositoryProvider);
  }
}
