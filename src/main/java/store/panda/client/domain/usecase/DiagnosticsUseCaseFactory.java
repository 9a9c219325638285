/*
 * Assembles DiagnosticsUseCase objects from twelve providers, one for each constructor argument.
 * The constructor only records the providers. get resolves all twelve afresh on every call and
 * passes the results to the use case, so each call yields a new instance. Any sharing of
 * dependencies comes from how the providers are scoped. create is a static shortcut to the
 * constructor.
 */
package store.panda.client.domain.usecase;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.domain.mapping.DiscussionsMessageMapper;
import store.panda.client.presentation.util.TimeSyncPresenter;

public final class DiagnosticsUseCaseFactory implements Factory<DiagnosticsUseCase> {
  private final Provider<Context> contextProvider;
  /**
   * The profile repository becomes the use case's source of the cached user.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<PandaApi> apiProvider;
  /**
   * The SplitInteractor supplies both the zipped split name and the split value that is read
   * synchronously in the diagnostics.
   */
  private final Provider<SplitInteractor> splitInteractorProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  private final Provider<AccountService> accountServiceProvider;
  /**
   * The TimeSyncPresenter contributes only its last sync time to the diagnostics.
   */
  private final Provider<TimeSyncPresenter> timeSyncPresenterProvider;
  /**
   * Local storage is read for the endpoint key that selects the API address shown in the
   * diagnostics.
   */
  private final Provider<PreferenceStorage> localStorageProvider;
  private final Provider<DiscussionUseCase> discussionUseCaseProvider;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<SslProtocolProvider> sslProtocolProviderProvider;
  /**
   * The DiscussionsMessageMapper reaches the use case as its activeDiscussions field and formats
   * the discussion-page row.
   */
  private final Provider<DiscussionsMessageMapper> activeDiscussionsProvider;

  public DiagnosticsUseCaseFactory(Provider<Context> contextProvider,
    Provider<ProfileRepository> profileRepositoryProvider, Provider<PandaApi> apiProvider,
    Provider<SplitInteractor> splitInteractorProvider, Provider<DeviceInfo> deviceInfoProvider,
    Provider<AccountService> accountServiceProvider,
    Provider<TimeSyncPresenter> timeSyncPresenterProvider,
    Provider<PreferenceStorage> localStorageProvider,
    Provider<DiscussionUseCase> discussionUseCaseProvider,
    Provider<AppInfo> appInfoProvider, Provider<SslProtocolProvider> sslProtocolProviderProvider,
    Provider<DiscussionsMessageMapper> activeDiscussionsProvider) {
    // Each assert runs only with assertions enabled; without them a null provider is stored and
    // fails on the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert splitInteractorProvider != null;
    this.splitInteractorProvider = splitInteractorProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert timeSyncPresenterProvider != null;
    this.timeSyncPresenterProvider = timeSyncPresenterProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert discussionUseCaseProvider != null;
    this.discussionUseCaseProvider = discussionUseCaseProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert sslProtocolProviderProvider != null;
    this.sslProtocolProviderProvider = sslProtocolProviderProvider;
    assert activeDiscussionsProvider != null;
    this.activeDiscussionsProvider = activeDiscussionsProvider;
  }

  @Override
  public DiagnosticsUseCase get() {
    // Argument order follows the DiagnosticsUseCase constructor, with local storage placed after
    // the time-sync presenter and before the discussion use case.
    return new DiagnosticsUseCase(contextProvider.get(), profileRepositoryProvider.get(), apiProvider.get(),
      splitInteractorProvider.get(), deviceInfoProvider.get(), accountServiceProvider.get(),
      timeSyncPresenterProvider.get(), localStorageProvider.get(), discussionUseCaseProvider.get(),
      appInfoProvider.get(), sslProtocolProviderProvider.get(), activeDiscussionsProvider.get());
  }

  public static Factory<DiagnosticsUseCase> create(Provider<Context> contextProvider,
    Provider<ProfileRepository> profileRepositoryProvider, Provider<PandaApi> apiProvider,
    Provider<SplitInteractor> splitInteractorProvider, Provider<DeviceInfo> deviceInfoProvider,
    Provider<AccountService> accountServiceProvider,
    Provider<TimeSyncPresenter> timeSyncPresenterProvider,
    Provider<PreferenceStorage> localStorageProvider,
    Provider<DiscussionUseCase> discussionUseCaseProvider,
    Provider<AppInfo> appInfoProvider, Provider<SslProtocolProvider> sslProtocolProviderProvider,
    Provider<DiscussionsMessageMapper> activeDiscussionsProvider) {
    return new DiagnosticsUseCaseFactory(contextProvider, profileRepositoryProvider, apiProvider,
      splitInteractorProvider, deviceInfoProvider, accountServiceProvider, timeSyncPresenterProvider, localStorageProvider,
      discussionUseCaseProvider, appInfoProvider, sslProtocolProviderProvider, activeDiscussionsProvider);
  }
}
