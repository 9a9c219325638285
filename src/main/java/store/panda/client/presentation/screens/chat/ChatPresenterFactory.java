/*
 * Builds a ChatPresenter on each get() call. It takes a WebimChatManager and a DeviceInfo from
 * their providers, passes them to the constructor, and then runs presenterMembersInjector over the
 * new object before returning it. Nothing is cached here, so every call yields a separate
 * presenter whose collaborators come from whatever the providers return. create is only a shortcut
 * for the constructor.
 */
package store.panda.client.presentation.screens.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.domain.usecase.WebimChatManager;

public final class ChatPresenterFactory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> presenterMembersInjector;
  private final Provider<WebimChatManager> webimChatManagerProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;

  public ChatPresenterFactory(
      MembersInjector<ChatPresenter> presenterMembersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    // These asserts only run when assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert webimChatManagerProvider != null;
    this.webimChatManagerProvider = webimChatManagerProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public ChatPresenter get() {
    // Member injection runs after the constructor, so any injected fields are set before the
    // presenter is returned.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new ChatPresenter(webimChatManagerProvider.get(), deviceInfoProvider.get()));
  }

  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> presenterMembersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new ChatPresenterFactory(
        presenterMembersInjector, webimChatManagerProvider, deviceInfoProvider);
  }
}
