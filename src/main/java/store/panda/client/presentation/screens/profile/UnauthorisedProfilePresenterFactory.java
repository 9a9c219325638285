/*
 * Builds UnauthorisedProfilePresenter instances for Dagger from four dependency providers and a
 * members injector. Each get() reads every provider once, constructs the presenter, then lets the
 * members injector finish it and returns that same object. create only wraps the constructor.
 */
package store.panda.client.presentation.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.domain.usecase.PointsInteractor;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.domain.usecase.WebimChatManager;

public final class UnauthorisedProfilePresenterFactory implements Factory<UnauthorisedProfilePresenter> {
  /**
   * Runs after the constructor in get(), so anything it injects is unavailable inside the
   * presenter's constructor.
   */
  private final MembersInjector<UnauthorisedProfilePresenter> membersInjector;

  private final Provider<WebimChatManager> webimChatManagerProvider;

  private final Provider<CountersManager> countersManagerProvider;

  private final Provider<PointsInteractor> pointsInteractorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public UnauthorisedProfilePresenterFactory(
      MembersInjector<UnauthorisedProfilePresenter> membersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<CountersManager> countersManagerProvider,
      Provider<PointsInteractor> pointsInteractorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    // Assertions are off unless enabled for the runtime, so these checks may not run. A null
    // provider would then throw at the first get() instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert webimChatManagerProvider != null;
    this.webimChatManagerProvider = webimChatManagerProvider;
    assert countersManagerProvider != null;
    this.countersManagerProvider = countersManagerProvider;
    assert pointsInteractorProvider != null;
    this.pointsInteractorProvider = pointsInteractorProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Each call returns a newly constructed presenter. Whether its four dependencies are new or
   * shared is decided by the providers, not here.
   */
  @Override
  public UnauthorisedProfilePresenter get() {
    // The order is chat manager, counters, points, then profile repository. It matches the
    // presenter's interactor, countersManager, pointsInteractor and profileRepository
    // parameters.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UnauthorisedProfilePresenter(
            webimChatManagerProvider.get(),
            countersManagerProvider.get(),
            pointsInteractorProvider.get(),
            profileRepositoryProvider.get()));
  }

  /**
   * Takes its arguments in the constructor's order, which differs from ProfilePresenterFactory's,
   * so callers must follow this signature.
   */
  public static Factory<UnauthorisedProfilePresenter> create(
      MembersInjector<UnauthorisedProfilePresenter> membersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<CountersManager> countersManagerProvider,
      Provider<PointsInteractor> pointsInteractorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new UnauthorisedProfilePresenterFactory(
        membersInjector,
        webimChatManagerProvider,
        countersManagerProvider,
        pointsInteractorProvider,
        profileRepositoryProvider);
  }
}
