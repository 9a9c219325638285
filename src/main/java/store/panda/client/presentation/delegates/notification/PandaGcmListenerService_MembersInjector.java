/*
 * Dagger members injector that fills the two @Inject fields of PandaGcmListenerService from their
 * providers. It assigns the fields directly, so they must stay non-private and in this package.
 * Every injection asks each provider for a value.
 */
package store.panda.client.presentation.delegates.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.domain.usecase.WebimChatManager;

public final class PandaGcmListenerService_MembersInjector implements MembersInjector<PandaGcmListenerService> {
  private final Provider<WebimChatManager> chatManagerProvider;

  private final Provider<PushNotifications> pushNotificationsProvider;

  public PandaGcmListenerService_MembersInjector(
      Provider<WebimChatManager> chatManagerProvider,
      Provider<PushNotifications> pushNotificationsProvider) {
    // These null checks run only when assertions are enabled.
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert pushNotificationsProvider != null;
    this.pushNotificationsProvider = pushNotificationsProvider;
  }

  public static MembersInjector<PandaGcmListenerService> create(
      Provider<WebimChatManager> chatManagerProvider,
      Provider<PushNotifications> pushNotificationsProvider) {
    return new PandaGcmListenerService_MembersInjector(chatManagerProvider, pushNotificationsProvider);
  }

  @Override
  public void injectMembers(PandaGcmListenerService instance) {
    // A null target throws an explicit NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webimChatManager = chatManagerProvider.get();
    instance.pushNotifications = pushNotificationsProvider.get();
  }
}
