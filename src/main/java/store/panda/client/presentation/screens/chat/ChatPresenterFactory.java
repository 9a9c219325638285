package store.panda.client.presentation.screens.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.domain.usecase.WebimChatManager;

/**
 * Builds a new presenter on every get(), then runs members injection on it.
 */
public final class ChatPresenterFactory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> presenterMembersInjector;
  private final Provider<WebimChatManager> interactorProvider;
  private final Provider<DeviceInfo> repositoryProvider;

  public ChatPresenterFactory(
      MembersInjector<ChatPresenter> presenterMembersInjector,
      Provider<WebimChatManager> interactorProvider,
      Provider<DeviceInfo> repositoryProvider) {
    // Checked only when assertions are enabled; with them off, null providers are stored as they
    // are.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatPresenter get() {
    // The constructor takes fresh values from both providers, so each presenter has dependencies
    // resolved at call time.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new ChatPresenter(interactorProvider.get(), repositoryProvider.get()));
  }

  /**
   * Static entry point that wraps the three arguments without resolving any of them yet.
   */
  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> presenterMembersInjector,
      Provider<WebimChatManager> interactorProvider,
      Provider<DeviceInfo> repositoryProvider) {
    return new ChatPresenterFactory(
        presenterMembersInjector, interactorProvider, repositoryProvider);
  }
}
