/*
 * Builds DeleteAccountPresenter instances for Dagger. Each get call takes a value from the auth
 * repository, chat provider and phone verification listener providers and passes them to the
 * presenter's constructor in that order. It then runs the members injector on the new object
 * before returning it. The static create method and the constructor build the same factory.
 */
package store.panda.client.presentation.screens.aboutapp.screens.deleteaccount;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class DeleteAccountPresenter_Factory implements Factory {
  private final MembersInjector<DeleteAccountPresenter> membersInjector;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChatProvider> chatProviderProvider;

  private final Provider<PhoneVerificationListener> phoneVerificationListenerProvider;

  public DeleteAccountPresenter_Factory(
      MembersInjector<DeleteAccountPresenter> membersInjector,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatProvider> chatProviderProvider,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored and surfaces as a NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert chatProviderProvider != null;
    this.chatProviderProvider = chatProviderProvider;
    assert phoneVerificationListenerProvider != null;
    this.phoneVerificationListenerProvider = phoneVerificationListenerProvider;
  }

  @Override
  public DeleteAccountPresenter get() {
    // The constructor runs first and field injection second. Any injected fields are therefore set
    // only after the constructor has finished, so the constructor cannot rely on them.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeleteAccountPresenter(
            authRepositoryProvider.get(),
            chatProviderProvider.get(),
            phoneVerificationListenerProvider.get()));
  }

  public static Factory<DeleteAccountPresenter> create(
      MembersInjector<DeleteAccountPresenter> membersInjector,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatProvider> chatProviderProvider,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider) {
    return new DeleteAccountPresenter_Factory(
        membersInjector, authRepositoryProvider, chatProviderProvider, phoneVerificationListenerProvider);
  }
}
