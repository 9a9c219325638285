/*
 * Builds ProfilePresenter instances for Dagger. The constructor keeps a members injector and eight
 * dependency providers. Each get() call takes one value from every provider, passes them to the
 * presenter's constructor, then runs the members injector on the new object before returning it.
 * Constructor injection therefore comes first and member injection second, so members set by the
 * injector are not yet present while the presenter's constructor runs. create is a static shortcut
 * over the constructor with the same arguments.
 */
package store.panda.client.presentation.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.domain.usecase.PointsInteractor;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  /**
   * Applied after construction in get(). It fills whatever injectable members ProfilePresenter has
   * beyond its constructor parameters.
   */
  private final MembersInjector<ProfilePresenter> membersInjector;

  private final Provider<WebimChatManager> webimChatManagerProvider;

  private final Provider<PhoneVerificationListener> verificationListenerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<ProfileUseCase> profileUseCaseProvider;

  private final Provider<CountersManager> countersManagerProvider;

  private final Provider<DiscountInteractor> discountInteractorProvider;

  private final Provider<PointsInteractor> pointsInteractorProvider;

  public ProfilePresenterFactory(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<PhoneVerificationListener> verificationListenerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<CountersManager> countersManagerProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<PointsInteractor> pointsInteractorProvider) {
    // The asserts fire only when Java assertions are enabled. Without them a null argument is
    // stored, and the failure appears at the first get() call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert webimChatManagerProvider != null;
    this.webimChatManagerProvider = webimChatManagerProvider;
    assert verificationListenerProvider != null;
    this.verificationListenerProvider = verificationListenerProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert profileUseCaseProvider != null;
    this.profileUseCaseProvider = profileUseCaseProvider;
    assert countersManagerProvider != null;
    this.countersManagerProvider = countersManagerProvider;
    assert discountInteractorProvider != null;
    this.discountInteractorProvider = discountInteractorProvider;
    assert pointsInteractorProvider != null;
    this.pointsInteractorProvider = pointsInteractorProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Providers are read in the order the constructor takes its arguments. Each get() asks every
    // provider again, so whether the presenter shares its dependencies with other objects depends
    // on how those providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProfilePresenter(
            webimChatManagerProvider.get(),
            verificationListenerProvider.get(),
            profileRepositoryProvider.get(),
            accountServiceProvider.get(),
            profileUseCaseProvider.get(),
            countersManagerProvider.get(),
            discountInteractorProvider.get(),
            pointsInteractorProvider.get()));
  }

  /**
   * Static entry point with the same argument list as the constructor. It returns the object as a
   * Factory, so callers do not depend on this concrete class.
   */
  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<PhoneVerificationListener> verificationListenerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<CountersManager> countersManagerProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<PointsInteractor> pointsInteractorProvider) {
    return new ProfilePresenterFactory(
        membersInjector,
        webimChatManagerProvider,
        verificationListenerProvider,
        profileRepositoryProvider,
        accountServiceProvider,
        profileUseCaseProvider,
        countersManagerProvider,
        discountInteractorProvider,
        pointsInteractorProvider);
  }
}
