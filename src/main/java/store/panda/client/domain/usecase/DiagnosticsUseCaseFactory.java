package store.panda.client.domain.usecase;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.domain.mapping.DiscussionsMessageMapper;
import store.panda.client.presentation.util.TimeSyncPresenter;

/**
 * Builds a new DiagnosticsUseCase per get() from twelve providers. Nothing is cached between
 * calls.
 */
public final class DiagnosticsUseCaseFactory implements Factory<DiagnosticsUseCase> {
  private final Provider<Context> contextProvider;
  private final Provider<ProfileRepository> sessionStoreProvider;
  private final Provider<PandaApi> apiProvider;
  private final Provider<SplitInteractor> pushTokensProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  private final Provider<AccountService> userSessionProvider;
  private final Provider<TimeSyncPresenter> splitInfoProvider;
  private final Provider<PreferenceStorage> localStorageProvider;
  private final Provider<DiscussionUseCase> discussionUseCaseProvider;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<SslProtocolProvider> securityInfoProvider;
  private final Provider<DiscussionsMessageMapper> activeDiscussionsProvider;

  public DiagnosticsUseCaseFactory(Provider<Context> contextProvider,
    Provider<ProfileRepository> sessionStoreProvider, Provider<PandaApi> apiProvider,
    Provider<SplitInteractor> pushTokensProvider, Provider<DeviceInfo> deviceInfoProvider,
    Provider<AccountService> userSessionProvider,
    Provider<TimeSyncPresenter> splitInfoProvider,
    Provider<PreferenceStorage> localStorageProvider,
    Provider<DiscussionUseCase> discussionUseCaseProvider,
    Provider<AppInfo> appInfoProvider, Provider<SslProtocolProvider> securityInfoProvider,
    Provider<DiscussionsMessageMapper> activeDiscussionsProvider) {
    // Each assert runs only with assertions enabled. Without them, a null provider throws
    // NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert pushTokensProvider != null;
    this.pushTokensProvider = pushTokensProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert splitInfoProvider != null;
    this.splitInfoProvider = splitInfoProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert discussionUseCaseProvider != null;
    this.discussionUseCaseProvider = discussionUseCaseProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert securityInfoProvider != null;
    this.securityInfoProvider = securityInfoProvider;
    assert activeDiscussionsProvider != null;
    this.activeDiscussionsProvider = activeDiscussionsProvider;
  }

  @Override
  public DiagnosticsUseCase get() {
    // Order must match the DiagnosticsUseCase constructor exactly. localStorage is eighth here,
    // although that constructor assigns it last. Keep the positions aligned when adding a
    // dependency.
    return new DiagnosticsUseCase(contextProvider.get(), sessionStoreProvider.get(), apiProvider.get(),
      pushTokensProvider.get(), deviceInfoProvider.get(), userSessionProvider.get(),
      splitInfoProvider.get(), localStorageProvider.get(), discussionUseCaseProvider.get(),
      appInfoProvider.get(), securityInfoProvider.get(), activeDiscussionsProvider.get());
  }

  public static Factory<DiagnosticsUseCase> create(Provider<Context> contextProvider,
    Provider<ProfileRepository> sessionStoreProvider, Provider<PandaApi> apiProvider,
    Provider<SplitInteractor> pushTokensProvider, Provider<DeviceInfo> deviceInfoProvider,
    Provider<AccountService> userSessionProvider,
    Provider<TimeSyncPresenter> splitInfoProvider,
    Provider<PreferenceStorage> localStorageProvider,
    Provider<DiscussionUseCase> discussionUseCaseProvider,
    Provider<AppInfo> appInfoProvider, Provider<SslProtocolProvider> securityInfoProvider,
    Provider<DiscussionsMessageMapper> activeDiscussionsProvider) {
    // A plain wrapper that adds no caching. Callers wanting a single shared instance must scope it
    // elsewhere.
    return new DiagnosticsUseCaseFactory(contextProvider, sessionStoreProvider, apiProvider,
      pushTokensProvider, deviceInfoProvider, userSessionProvider, splitInfoProvider, localStorageProvider,
      discussionUseCaseProvider, appInfoProvider, securityInfoProvider, activeDiscussionsProvider);
  }
}
