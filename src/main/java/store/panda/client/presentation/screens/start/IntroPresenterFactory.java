package store.panda.client.presentation.screens.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.SslProtocolProvider;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.delegates.navigation.MainTabRouter;
import store.panda.client.presentation.delegates.policy.PrivacyDelegate;
import store.panda.client.presentation.util.TimeSyncPresenter;
import store.panda.client.data.local.DeviceInfo;

/**
 * Builds IntroPresenter with its ten collaborators, then runs member injection on the new
 * instance.
 */
public final class IntroPresenterFactory
    implements Factory<IntroPresenter> {

  private final    MembersInjector<IntroPresenter>
      membersInjector;

  private final Provider<TimeSyncPresenter> sessionManagerProvider;

  private final Provider<NewClientTracker> analyticsTrackerProvider;

  private final Provider<WebimChatManager> startUseCaseProvider;

  private final Provider<PrivacyDelegate> resolverDelegateProvider;

  private final Provider<MainTabRouter> stackResolverProvider;

  private final Provider<CountryUseCase> configUseCaseProvider;

  private final Provider<AccountService> featureFlagUseCaseProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<SslProtocolProvider> securityProvider;

  private final Provider<DeviceInfo> memoryMonitorProvider;

  /**
   * Each provider has a distinct type, so passing them to the IntroPresenter constructor in the
   * wrong order fails to compile.
   */
  public IntroPresenterFactory(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<TimeSyncPresenter> sessionManagerProvider, 
      Provider<NewClientTracker> analyticsTrackerProvider, 
      Provider<WebimChatManager> startUseCaseProvider, 
      Provider<PrivacyDelegate> resolverDelegateProvider, 
      Provider<MainTabRouter> stackResolverProvider, 
      Provider<CountryUseCase> configUseCaseProvider, 
      Provider<AccountService> featureFlagUseCaseProvider, 
      Provider<AppInfo> appInfoProvider, 
      Provider<SslProtocolProvider> securityProvider, 
      Provider<DeviceInfo> memoryMonitorProvider) {  
    // The asserts only check when assertions are enabled. With them off, a null provider shows up
    // as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert startUseCaseProvider != null;
    this.startUseCaseProvider = startUseCaseProvider;
    assert resolverDelegateProvider != null;
    this.resolverDelegateProvider = resolverDelegateProvider;
    assert stackResolverProvider != null;
    this.stackResolverProvider = stackResolverProvider;
    assert configUseCaseProvider != null;
    this.configUseCaseProvider = configUseCaseProvider;
    assert featureFlagUseCaseProvider != null;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert securityProvider != null;
    this.securityProvider = securityProvider;
    assert memoryMonitorProvider != null;
    this.memoryMonitorProvider = memoryMonitorProvider;
  }

  @Override
  public IntroPresenter get() {
    // Every get() builds a new IntroPresenter, and its constructor calls attachSubject on the
    // delegate it is given.
    return MembersInjectors.injectMembers(
    membersInjector,
    new IntroPresenter(
        sessionManagerProvider.get(), 
        analyticsTrackerProvider.get(), 
        startUseCaseProvider.get(), 
        resolverDelegateProvider.get(), 
        stackResolverProvider.get(), 
        configUseCaseProvider.get(), 
        featureFlagUseCaseProvider.get(), 
        appInfoProvider.get(), 
        securityProvider.get(), 
        memoryMonitorProvider.get()));
  }

  /**
   * Static entry point. It takes the same arguments in the same order as the constructor.
   */
  public static    Factory<IntroPresenter> create(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<TimeSyncPresenter> sessionManagerProvider, 
      Provider<NewClientTracker> analyticsTrackerProvider, 
      Provider<WebimChatManager> startUseCaseProvider, 
      Provider<PrivacyDelegate> resolverDelegateProvider, 
      Provider<MainTabRouter> stackResolverProvider, 
      Provider<CountryUseCase> configUseCaseProvider, 
      Provider<AccountService> featureFlagUseCaseProvider, 
      Provider<AppInfo> appInfoProvider, 
      Provider<SslProtocolProvider> securityProvider, 
      Provider<DeviceInfo> memoryMonitorProvider) {  
    return new IntroPresenterFactory(
        membersInjector, sessionManagerProvider, analyticsTrackerProvider, startUseCaseProvider, resolverDelegateProvider, stackResolverProvider, configUseCaseProvider, featureFlagUseCaseProvider, appInfoProvider, securityProvider, memoryMonitorProvider);
  }
}
