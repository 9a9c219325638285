package store.panda.client.presentation.screens.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.data.resources.ResourceManager;
import store.panda.client.domain.interactor.AppSettings;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.interactor.CountryProvider;
import store.panda.client.domain.interactor.SslProtocolsProvider;
import store.panda.client.presentation.delegates.policy.PrivacyDelegate;
import store.panda.client.presentation.delegates.stack.StackResolver;
import store.panda.client.presentation.util.DataSyncHelper;
import store.panda.client.domain.analytics.events.AppsFlyerAnalytics;

/**
 * Builds IntroPresenter with its eleven collaborators, then runs member injection on the new
 * instance.
 */
public final class IntroPresenterFactory
    implements Factory<IntroPresenter> {

  private final    MembersInjector<IntroPresenter>
      membersInjector;

  private final Provider<DataSyncHelper> sessionManagerProvider;

  private final Provider<NewClientTracker> analyticsTrackerProvider;

  private final Provider<ChatProvider> startUseCaseProvider;

  private final Provider<PrivacyDelegate> resolverDelegateProvider;

  private final Provider<StackResolver> stackResolverProvider;

  private final Provider<CountryProvider> configUseCaseProvider;

  private final Provider<AuthRepository> featureFlagUseCaseProvider;

  private final Provider<AppSettings> appInfoProvider;

  private final Provider<SslProtocolsProvider> securityProvider;

  private final Provider<ResourceManager> memoryMonitorProvider;

  private final Provider<AppsFlyerAnalytics> analyticsSenderProvider;

  /**
   * Each provider has a distinct type, so passing them to the IntroPresenter constructor in the
   * wrong order fails to compile.
   */
  public IntroPresenterFactory(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<DataSyncHelper> sessionManagerProvider, 
      Provider<NewClientTracker> analyticsTrackerProvider, 
      Provider<ChatProvider> startUseCaseProvider, 
      Provider<PrivacyDelegate> resolverDelegateProvider, 
      Provider<StackResolver> stackResolverProvider, 
      Provider<CountryProvider> configUseCaseProvider, 
      Provider<AuthRepository> featureFlagUseCaseProvider, 
      Provider<AppSettings> appInfoProvider, 
      Provider<SslProtocolsProvider> securityProvider, 
      Provider<ResourceManager> memoryMonitorProvider,
      Provider<AppsFlyerAnalytics> analyticsSenderProvider) {  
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
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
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
        memoryMonitorProvider.get(), 
        analyticsSenderProvider.get()));
  }

  /**
   * Static entry point. It takes the same arguments in the same order as the constructor.
   */
  public static    Factory<IntroPresenter> create(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<DataSyncHelper> sessionManagerProvider, 
      Provider<NewClientTracker> analyticsTrackerProvider, 
      Provider<ChatProvider> startUseCaseProvider, 
      Provider<PrivacyDelegate> resolverDelegateProvider, 
      Provider<StackResolver> stackResolverProvider, 
      Provider<CountryProvider> configUseCaseProvider, 
      Provider<AuthRepository> featureFlagUseCaseProvider, 
      Provider<AppSettings> appInfoProvider, 
      Provider<SslProtocolsProvider> securityProvider, 
      Provider<ResourceManager> memoryMonitorProvider,
      Provider<AppsFlyerAnalytics> analyticsSenderProvider) {  
    return new IntroPresenterFactory(
        membersInjector, sessionManagerProvider, analyticsTrackerProvider, startUseCaseProvider, resolverDelegateProvider, stackResolverProvider, configUseCaseProvider, featureFlagUseCaseProvider, appInfoProvider, securityProvider, memoryMonitorProvider, analyticsSenderProvider);
  }
}
