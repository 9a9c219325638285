/*
 * Holds one provider for each IntroPresenter constructor argument plus a members injector, all
 * fixed at construction and never reassigned. A caller gets the factory through create() or the
 * constructor, then calls get() whenever a presenter is needed; each call builds a new
 * IntroPresenter rather than caching one. Whether presenters share collaborators, such as a single
 * DataSyncHelper, depends entirely on how the supplied providers are scoped.
 */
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

  /**
   * Used only at the end of get(), after IntroPresenter's constructor has returned, so nothing it
   * injects is available while that constructor runs.
   */
  private final    MembersInjector<IntroPresenter>
      membersInjector;

  private final Provider<DataSyncHelper> dataSyncHelperProvider;

  /**
   * Each provider's type, not its field name, decides what it supplies; analyticsTrackerProvider,
   * for example, yields a NewClientTracker.
   */
  private final Provider<NewClientTracker> analyticsTrackerProvider;

  private final Provider<ChatProvider> chatProviderProvider;

  private final Provider<PrivacyDelegate> resolverDelegateProvider;

  private final Provider<StackResolver> stackResolverProvider;

  private final Provider<CountryProvider> countryProviderProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppSettings> appInfoProvider;

  private final Provider<SslProtocolsProvider> sslProtocolsProviderProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppsFlyerAnalytics> analyticsSenderProvider;

  /**
   * Parameters come in the order of the IntroPresenter constructor arguments they later feed, with
   * the members injector first; create() forwards to this constructor unchanged.
   */
  public IntroPresenterFactory(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<DataSyncHelper> dataSyncHelperProvider, 
      Provider<NewClientTracker> analyticsTrackerProvider, 
      Provider<ChatProvider> chatProviderProvider, 
      Provider<PrivacyDelegate> resolverDelegateProvider, 
      Provider<StackResolver> stackResolverProvider, 
      Provider<CountryProvider> countryProviderProvider, 
      Provider<AuthRepository> authRepositoryProvider, 
      Provider<AppSettings> appInfoProvider, 
      Provider<SslProtocolsProvider> sslProtocolsProviderProvider, 
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppsFlyerAnalytics> analyticsSenderProvider) {  
    // These asserts only take effect with JVM assertions enabled; without them a null provider is
    // accepted here and surfaces as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSyncHelperProvider != null;
    this.dataSyncHelperProvider = dataSyncHelperProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert chatProviderProvider != null;
    this.chatProviderProvider = chatProviderProvider;
    assert resolverDelegateProvider != null;
    this.resolverDelegateProvider = resolverDelegateProvider;
    assert stackResolverProvider != null;
    this.stackResolverProvider = stackResolverProvider;
    assert countryProviderProvider != null;
    this.countryProviderProvider = countryProviderProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert sslProtocolsProviderProvider != null;
    this.sslProtocolsProviderProvider = sslProtocolsProviderProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public IntroPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in the listed order
    // before the constructor runs; if any get() throws, no presenter is built and the members
    // injector is skipped. injectMembers then returns the same instance it was given.
    return MembersInjectors.injectMembers(
    membersInjector,
    new IntroPresenter(
        dataSyncHelperProvider.get(), 
        analyticsTrackerProvider.get(), 
        chatProviderProvider.get(), 
        resolverDelegateProvider.get(), 
        stackResolverProvider.get(), 
        countryProviderProvider.get(), 
        authRepositoryProvider.get(), 
        appInfoProvider.get(), 
        sslProtocolsProviderProvider.get(), 
        resourceManagerProvider.get(), 
        analyticsSenderProvider.get()));
  }

  /**
   * A static alternative to the constructor with the same parameter list, returning the result
   * typed as Factory so callers depend only on that interface.
   */
  public static    Factory<IntroPresenter> create(
      MembersInjector<IntroPresenter> membersInjector,
      Provider<DataSyncHelper> dataSyncHelperProvider, 
      Provider<NewClientTracker> analyticsTrackerProvider, 
      Provider<ChatProvider> chatProviderProvider, 
      Provider<PrivacyDelegate> resolverDelegateProvider, 
      Provider<StackResolver> stackResolverProvider, 
      Provider<CountryProvider> countryProviderProvider, 
      Provider<AuthRepository> authRepositoryProvider, 
      Provider<AppSettings> appInfoProvider, 
      Provider<SslProtocolsProvider> sslProtocolsProviderProvider, 
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppsFlyerAnalytics> analyticsSenderProvider) {  
    // Every argument passes through in the same position, so a change to the parameter order in
    // one signature must be matched in the other.
    return new IntroPresenterFactory(
        membersInjector, dataSyncHelperProvider, analyticsTrackerProvider, chatProviderProvider, resolverDelegateProvider, stackResolverProvider, countryProviderProvider, authRepositoryProvider, appInfoProvider, sslProtocolsProviderProvider, resourceManagerProvider, analyticsSenderProvider);
  }
}
